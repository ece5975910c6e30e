// Part of the stand-in for the app's REST server (BilyakAppServices): the files its links point to, made on request.
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import stubserver.StubServer.Raw;
import stubserver.StubServer.Req;

import static stubserver.Model.*;

/**
 * Serves course pages (courses/ID/index.html, courses/ID/imsmanifest.xml, filled from the
 * template in data/course/), course zips, certificates, teacher contents and profile pictures.
 */
final class Files {
    private static final String PDF = "application/pdf";
    private final Store st;

    Files(StubServer s) {
        st = s.store;
        s.under("GET", "courses/", this::coursePage);
        s.under("GET", "files/", this::file);
        s.under("GET", "learner/files/", this::file);
    }

    private static Raw notFound() {
        return new Raw(404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
    }

    private Course course(String id) {
        try {
            return st.courses.get(Integer.valueOf(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** courses/ID/index.html or courses/ID/imsmanifest.xml. */
    private Object coursePage(Req r) throws IOException {
        String[] p = r.path.split("/");
        Course c = p.length == 3 ? course(p[1]) : null;
        if (c == null || !(p[2].equals("index.html") || p[2].equals("imsmanifest.xml"))) {
            return notFound();
        }
        return new Raw(200, p[2].endsWith("html") ? "text/html; charset=utf-8" : "application/xml; charset=utf-8", fill(c, p[2]));
    }

    /** files/KIND/..., also under the learner portal (learner/files/KIND/...). */
    private Object file(Req r) throws IOException {
        String[] p = r.path.replaceFirst("^learner/", "").split("/");
        String kind = p.length > 2 ? p[1] : "";
        if (kind.equals("course") && p.length == 3 && p[2].endsWith(".zip")) {
            Course c = course(p[2].substring(0, p[2].length() - 4));
            return c == null ? notFound() : new Raw(200, "application/zip",
                    zip(Map.of("imsmanifest.xml", fill(c, "imsmanifest.xml"), "index.html", fill(c, "index.html"))));
        }
        if (kind.equals("certificate") && p.length == 4 && p[3].endsWith(".pdf")) {
            Learner l = st.learners.get(parse(p[2]));
            Course c = course(p[3].substring(0, p[3].length() - 4));
            byte[] pdf = l == null || c == null ? null : certificate(st, l, c);
            return pdf == null ? notFound() : new Raw(200, PDF, pdf);
        }
        if (kind.equals("content") && p.length == 4) {
            Content c = st.contents.get(parse(p[2]));
            if (c == null || !p[3].equals(c.documentName)) {
                return notFound();
            }
            c.noOfDownloads++;
            return new Raw(200, PDF, document(c));
        }
        if (kind.equals("teacher") && p.length == 4 && p[3].equals("contents.zip")) {
            Map<String, byte[]> entries = new LinkedHashMap<>();
            for (Content c : st.contents.values()) {
                if (c.teacherId.equals(parse(p[2]))) {
                    c.noOfDownloads++;
                    entries.put(c.documentName, document(c));
                }
            }
            return entries.isEmpty() ? notFound() : new Raw(200, "application/zip", zip(entries));
        }
        if (kind.equals("avatar") && p.length == 3 && p[2].matches("[LT]\\d+\\.png")) {
            return new Raw(200, "image/png", avatar(p[2].hashCode()));
        }
        return notFound();
    }

    private static Integer parse(String id) {
        try {
            return Integer.valueOf(id);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A course file from the template folder, with the course's id, title, description and objective filled in. */
    private static byte[] fill(Course c, String file) throws IOException {
        String text;
        try (InputStream in = Store.open("course/" + file)) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        return text.replace("{{ID}}", String.valueOf(c.courseId)).replace("{{TITLE}}", escape(c.courseName))
                .replace("{{DESCRIPTION}}", escape(c.description)).replace("{{OBJECTIVE}}", escape(c.learningObjective))
                .getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static byte[] zip(Map<String, byte[]> entries) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                zip.putNextEntry(new ZipEntry(e.getKey()));
                zip.write(e.getValue());
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    /** The learner's certificate for a completed course that gives one, or null. */
    static byte[] certificate(Store st, Learner l, Course c) {
        LearnerCourse lc = st.owned(l, c.courseId);
        if (lc == null || !Store.completed(lc.status) || c.certificateName == null) {
            return null;
        }
        String date = lc.courseCompletionDate == null ? "" : lc.courseCompletionDate.substring(0, 10);
        return pdf("Certificate of completion", "", l.name(), "has completed the course", c.courseName,
                "(" + c.certificateName + ")", "", "Date: " + date);
    }

    private static byte[] document(Content c) {
        return pdf(c.contentName, "", c.description);
    }

    /** A one-page PDF showing the lines in Helvetica. */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 16 Tf 72 720 Td 24 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A 64x64 picture: a light disc on a colour taken from seed. */
    private static byte[] avatar(int seed) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int colour = 0x303030 | (seed & 0x9F9F9F);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                int dx = x - 32, dy = y - 26;
                image.setRGB(x, y, dx * dx + dy * dy < 160 || (y > 44 && Math.abs(dx) < 22) ? 0xF0F0F0 : colour);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
