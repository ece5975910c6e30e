package com.quadenix.macademy.postlogin;

import org.zakariya.stickyheaders.SectioningAdapter;

/**
 * App-side base of the sectioned sticky-header adapters. It adds nothing to SectioningAdapter; its
 * nested view holders and overridable section methods are the ones subclasses use.
 */
public abstract class CustomSectioningAdapter extends SectioningAdapter {
}
