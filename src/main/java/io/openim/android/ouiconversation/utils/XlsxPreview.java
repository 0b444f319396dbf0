/*
 * Turns an .xlsx archive into a read-only HTML table preview, one worksheet at a time, with hard
 * limits on file, XML, row, column, cell and output size. The constructor opens the zip and reads
 * the workbook relationships, then the sheet list, which looks up targets by relationship id, then
 * the optional shared-string table. Later, render streams one sheet's XML and resolves
 * shared-string cells by index into that table. Every XML part goes through parse, which passes
 * each start tag to an Element callback and rejects document type declarations and oversized
 * input.
 */
package io.openim.android.ouiconversation.utils;

import android.util.Xml;

import java.io.Closeable;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.xmlpull.v1.XmlPullParser;

/** 只读的现代 Excel 文件预览器：只解析已保存的文字/公式/数值，不计算公式。 */
public final class XlsxPreview implements Closeable {

    /**
     * Names longer than 256 characters are cut and marked with an ellipsis; entry is the archive
     * path found through the relationships and is read only by render.
     */
    public static final class Sheet {
        public final String name;
        private final String entry;

        public Sheet(String name, String entry) {
            this.name = name.length() > 256 ? name.substring(0, 256) + "…" : name;
            this.entry = entry;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Called by parse for each start tag; an implementation may advance the parser through the
     * element's children, and parse continues from wherever the parser is left.
     */
    public interface Element {
        void read(XmlPullParser parser) throws Exception;
    }

    /**
     * MAX_XML_BYTES bounds each decompressed XML part, while MAX_HTML_CHARS bounds the table body
     * that render builds.
     */
    private static final int MAX_ROWS = 1000;
    private static final int MAX_COLUMNS = 100;
    private static final int MAX_CELLS = 20_000;
    private static final int MAX_CELL_CHARS = 8 * 1024;
    private static final int MAX_HTML_CHARS = 2 * 1024 * 1024;
    private static final int MAX_XML_BYTES = 8 * 1024 * 1024;

    private final ZipFile archive;
    /**
     * Shared-string table, indexed by the number stored in cells of type s.
     */
    private final List<String> strings = new ArrayList<>();
    public final List<Sheet> sheets = new ArrayList<>();

    public XlsxPreview(File file) throws Exception {
        // This checks the compressed file size; decompressed parts are bounded separately in
        // parse.
        if (file.length() > 30L * 1024 * 1024)
            throw new IOException("文件较大，请使用其他应用打开");
        archive = new ZipFile(file);
        try {
            HashMap<String, String> relations = new HashMap<>();
            // Relationships must be read first, because the sheet entries in workbook.xml name
            // their targets only by relationship id.
            parse("xl/_rels/workbook.xml.rels", new RelationshipReader(relations));
            parse("xl/workbook.xml", new WorkbookSheetReader(this, relations));
            if (sheets.isEmpty()) throw new IOException("无法读取工作表");

            // Shared strings are optional. Each si joins its t runs (phonetic runs are skipped), so
            // rich text becomes one plain string.
            if (archive.getEntry("xl/sharedStrings.xml") != null) {
                parse("xl/sharedStrings.xml", p -> {
                    if (!"si".equals(p.getName())) return;
                    if (strings.size() >= 100_000)
                        throw new IOException("表格文字过多，请使用其他应用打开");
                    StringBuilder sb = new StringBuilder();
                    int depth = p.getDepth();
                    while (p.next() != XmlPullParser.END_TAG || p.getDepth() != depth) {
                        if (p.getEventType() == XmlPullParser.END_DOCUMENT)
                            throw new IOException("表格内容不完整");
                        // Phonetic runs contain their own t elements, so the whole rPh subtree is
                        // consumed here before the t check below can see it.
                        if (p.getEventType() == XmlPullParser.START_TAG
                            && "rPh".equals(p.getName()))
                            for (int d = p.getDepth();
                                 p.next() != XmlPullParser.END_TAG || p.getDepth() != d; )
                                if (p.getEventType() == XmlPullParser.END_DOCUMENT)
                                    throw new IOException("表格内容不完整");
                        if (p.getEventType() == XmlPullParser.START_TAG
                            && "t".equals(p.getName()))
                            sb.append(p.nextText());
                        // The limit here is 32768 characters (four times MAX_CELL_CHARS); render
                        // truncates the text further when it displays it.
                        if (sb.length() > MAX_CELL_CHARS * 4)
                            throw new IOException("单元格文字过长");
                    }
                    strings.add(sb.toString());
                });
            }
        } catch (Exception e) {
            // Closed here because the caller never receives the instance and so could not close
            // it.
            archive.close();
            throw e;
        }
    }

    /** 从工作簿关系表中收集指向工作表的内部路径。 */
    public static void readRelationship(Map<String, String> relations, XmlPullParser p) {
        if (!"Relationship".equals(p.getName())) return;
        // Only internal worksheet relationships are kept; a missing Type reads as "" and fails the
        // suffix test. Targets become archive paths: worksheets/sheet1.xml becomes
        // xl/worksheets/sheet1.xml, and /xl/worksheets/sheet2.xml drops its leading slash.
        if ("External".equals(attr(p, "TargetMode"))
            || !attr(p, "Type").endsWith("/worksheet")) return;
        String target = attr(p, "Target");
        if (target.startsWith("/xl/")) target = target.substring(1);
        else if (!target.startsWith("xl/")) target = "xl/" + target;
        if (target.startsWith("xl/worksheets/") && !target.contains("..")
            && !target.contains("\\")) {
            relations.put(attr(p, "Id"), target);
        }
    }

    /** 根据工作簿中的 sheet 条目登记可预览的工作表。 */
    public static void readSheetEntry(XlsxPreview preview, Map<String, String> relations, XmlPullParser p) {
        // At most 100 sheets are kept, in workbook order; a sheet whose id has no stored
        // relationship is skipped. Namespace processing lets r:id match by its local name id.
        if (!"sheet".equals(p.getName()) || preview.sheets.size() >= 100) return;
        String target = relations.get(attr(p, "id"));
        if (target != null) preview.sheets.add(new Sheet(attr(p, "name"), target));
    }

    public String render(Sheet sheet) throws Exception {
        StringBuilder body = new StringBuilder();
        // count holds the rows seen, the cells written, and the last column written in the current
        // row; the one-element arrays let the lambda change state.
        int[] count = {0, 0, 0};
        boolean[] open = {false};
        boolean[] overflow = {false};
        boolean[] stop = {false};
        parse(sheet.entry, p -> {
            if ("row".equals(p.getName())) {
                // parse reports only start tags, so each new row closes the previous one. Rows
                // past the limits are still counted, but they emit nothing and set overflow.
                if (open[0]) body.append("</tr>");
                open[0] = false;
                count[0]++;
                count[2] = 0;
                if (stop[0] || count[0] > MAX_ROWS || count[1] >= MAX_CELLS) {
                    overflow[0] = true;
                    return;
                }
                String row = attr(p, "r");
                body.append("<tr><th>");
                // The row's own r number is shown when it has 1 to 7 digits; otherwise the running
                // row count is shown.
                body.append(row.matches("[0-9]{1,7}") ? row : String.valueOf(count[0]));
                body.append("</th>");
                open[0] = true;
            } else if ("c".equals(p.getName())) {
                String type = attr(p, "t");
                int col = column(attr(p, "r"));
                // column gives 0 when r is absent or has no leading letter, so the cell goes right
                // after the previous one.
                if (col == 0) col = count[2] + 1;
                StringBuilder inline = new StringBuilder();
                String value = "", formula = "";
                // Children are consumed before any limit check, so the parser ends on the cell's
                // end tag even when the cell is skipped.
                int depth = p.getDepth();
                while (p.next() != XmlPullParser.END_TAG || p.getDepth() != depth) {
                    if (p.getEventType() == XmlPullParser.END_DOCUMENT)
                        throw new IOException("表格内容不完整");
                    if (p.getEventType() != XmlPullParser.START_TAG) continue;
                    if ("v".equals(p.getName())) value = p.nextText();
                    else if ("t".equals(p.getName())) inline.append(p.nextText());
                    else if ("f".equals(p.getName())) formula = p.nextText();
                }
                // !open[0] means the enclosing row was skipped, or no row was open, so the cell
                // has nowhere to go.
                if (stop[0] || !open[0] || col > MAX_COLUMNS || count[1] >= MAX_CELLS) {
                    overflow[0] = true;
                    return;
                }
                String text;
                if ("s".equals(type)) {
                    try {
                        text = strings.get(Integer.parseInt(value));
                    } catch (RuntimeException e) {
                        text = "";
                    }
                } else if ("inlineStr".equals(type)) text = inline.toString();
                else if ("b".equals(type)) text = "1".equals(value) ? "TRUE" : "FALSE";
                else text = value;
                // A cell with a formula but no saved value shows its formula, e.g. =SUM(A1:A3).
                if (text.isEmpty() && !formula.isEmpty()) text = "=" + formula;
                if (text.length() > MAX_CELL_CHARS) {
                    text = text.substring(0, MAX_CELL_CHARS) + "…";
                    overflow[0] = true;
                }
                String cell = escape(text);
                // The 1000-character slack covers row tags, padding cells and closing tags still
                // to come; once it is exceeded, stop makes every later row and cell skip.
                if (body.length() + cell.length() + 1000 > MAX_HTML_CHARS) {
                    overflow[0] = true;
                    stop[0] = true;
                    return;
                }
                while (++count[2] < col) body.append("<td></td>");
                body.append("<td>").append(cell).append("</td>");
                count[1]++;
            }
        });
        if (open[0]) body.append("</tr>");
        return "<!doctype html><html><head><meta charset='utf-8'>"
            + "<meta name='viewport' content='width=device-width,initial-scale=1'>"
            + "<style>body{font:15px sans-serif;color:#20252a;margin:12px}table{border-collapse:collapse;width:max-content}"
            + "td,th{border:1px solid #ddd;padding:9px;min-width:70px;max-width:320px;"
            + "white-space:pre-wrap;overflow-wrap:anywhere}th{background:#f2f4f6;color:#69717b}"
            + "p{color:#69717b;font-size:13px}</style></head><body><h3>" + escape(sheet.name) + "</h3>"
            + "<p>只读预览 · 显示已保存的单元格值</p><table>" + body + "</table>"
            + (overflow[0] ? "<p>表格较大，部分内容已省略（最多1000行、100列、20000个单元格及2MB文字）。使用其他应用可查看完整内容。</p>" : "")
            + "</body></html>";
    }

    private void parse(String name, Element element) throws Exception {
        ZipEntry entry = archive.getEntry(name);
        // getSize can be -1 when the size is unknown, so the stream wrapper also counts the bytes
        // actually read.
        if (entry == null || entry.getSize() > MAX_XML_BYTES)
            throw new IOException("表格内容缺失或过大");
        try (InputStream raw = archive.getInputStream(entry);
             InputStream input = new FilterInputStream(raw) {
                 private int remaining = MAX_XML_BYTES;
                 public int read() throws IOException {
                     if (--remaining < 0) throw new IOException("表格内容过大");
                     return super.read();
                 }
                 public int read(byte[] b, int off, int len) throws IOException {
                     // Asking for at most remaining + 1 bytes means a part of exactly
                     // MAX_XML_BYTES passes, while one more byte drives remaining negative and
                     // throws.
                     int n = in.read(b, off, Math.min(len, remaining + 1));
                     if (n > 0 && (remaining -= n) < 0) throw new IOException("表格内容过大");
                     return n;
                 }
             }) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            // Document type declarations are not processed, and when nextToken reports one the
            // part is rejected.
            parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-docdecl", false);
            parser.setInput(input, "UTF-8");
            while (true) {
                int event = parser.nextToken();
                if (event == XmlPullParser.END_DOCUMENT) break;
                if (event == XmlPullParser.DOCDECL)
                    throw new IOException("不支持含外部声明的表格");
                // Checking the interrupt flag on each token lets a thread running render or the
                // constructor stop with InterruptedIOException.
                if (Thread.currentThread().isInterrupted())
                    throw new InterruptedIOException();
                if (event == XmlPullParser.START_TAG) element.read(parser);
            }
        }
    }

    /**
     * Absent attributes give "", so callers never see null; names match as local names because
     * namespaces are processed.
     */
    private static String attr(XmlPullParser parser, String name) {
        for (int i = 0; i < parser.getAttributeCount(); i++)
            if (name.equals(parser.getAttributeName(i))) return parser.getAttributeValue(i);
        return "";
    }

    /**
     * Reads the leading uppercase letters: AB12 gives 1*26+2 = 28. Any value past MAX_COLUMNS
     * returns 101 at once, so long letter runs cannot overflow.
     */
    private static int column(String cell) {
        int value = 0;
        for (int i = 0; i < cell.length(); i++) {
            char c = cell.charAt(i);
            if (c < 'A' || c > 'Z') break;
            value = value * 26 + c - 'A' + 1;
            if (value > MAX_COLUMNS) return MAX_COLUMNS + 1;
        }
        return value;
    }

    /**
     * & is replaced first so the entities added afterwards are not escaped again.
     */
    private static String escape(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
            .replace("\"", "&quot;").replace("'", "&#39;");
    }

    @Override
    public void close() throws IOException {
        archive.close();
    }
}
