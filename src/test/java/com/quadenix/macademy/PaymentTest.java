package com.quadenix.macademy;

import static org.junit.Assert.assertNotNull;

import com.quadenix.macademy.postlogin.dashboard.DashboardActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Job 4: paying the subscription. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
        AppTestSupport.endProcess();
    }

    @Test
    public void smsPaidThenSignInReachesDashboard() {
        server = AppTestSupport.startServer(new PaidLearner());
        DashboardActivity dashboard = PaidLearner.payAndSignIn();
        assertNotNull(dashboard);
    }
}
