/*
 * Shows a spreadsheet file inside the app. onCreate builds a header, an open-externally button, a
 * sheet picker, a status line and a WebView in code, then queues loading on a single worker
 * thread. open builds an XlsxPreview and posts it back so the sheet names fill the picker. Each
 * selection then renders that sheet to HTML on the worker and posts the HTML to the WebView. A
 * generation token tags every render so late results or errors are dropped. The static dispatch
 * methods let small task and listener classes reach the private instance steps.
 */
package io.openim.android.ouiconversation.ui;

import android.content.ActivityNotFoundException;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ActivityClickListener;
import app.ui.callbacks.UiTaskRunner;
import app.ui.click.ErrorPostRunnable;
import app.ui.click.SheetRenderTask;
import io.openim.android.ouiconversation.utils.XlsxPreview;
import io.openim.android.ouicore.utils.GetFilePathFromUri;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** 在应用内渲染表格。 */
public class SpreadsheetPreviewActivity extends AppCompatActivity {
    /**
     * Intent extra holding the file path; without it the activity finishes at once.
     */
    public static final String FILE_PATH = "spreadsheet_path";

    /**
     * One worker thread runs the queued tasks in submission order, so two sheet renders never run
     * at the same time on the shared workbook.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private File file;
    private XlsxPreview workbook;
    private TextView status;
    private WebView web;
    /**
     * Incremented on every sheet selection and on destroy, and a result is applied only if its
     * token still equals this value. For example, choosing sheet 0 gives token 1 and then choosing
     * sheet 2 gives token 2. A result that arrives late for token 1 is then ignored.
     */
    private int generation;

    /**
     * Converts dp to pixels with rounding; for example, 48 at density 1.5 gives 72.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public static void onBackClick(SpreadsheetPreviewActivity activity, View view) {
        activity.finishOnClick(view);
    }

    public static void onOpenExternalClick(SpreadsheetPreviewActivity activity, View view) {
        activity.openExternalOnClick(view);
    }

    public static void dispatchApplyError(SpreadsheetPreviewActivity activity, int token) {
        activity.applyError(token);
    }

    public static void dispatchRenderSheet(SpreadsheetPreviewActivity activity, int index, int token) {
        activity.renderSheet(index, token);
    }

    public static void dispatchOpen(SpreadsheetPreviewActivity activity, Spinner sheets) {
        activity.open(sheets);
    }

    public static void dispatchShowList(SpreadsheetPreviewActivity activity, XlsxPreview preview, Spinner sheets) {
        activity.showListAndRender(preview, sheets);
    }

    public static void dispatchApplyRenderedSheet(SpreadsheetPreviewActivity activity, int token, String html) {
        activity.applyRenderedSheet(token, html);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(FILE_PATH);
        // A missing path ends the activity before any view or task exists, which is why onDestroy
        // checks web and workbook for null.
        if (path == null) { finish(); return; }
        file = new File(path);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setFitsSystemWindows(true);
        root.setBackgroundColor(0xfff7f7f7);

        LinearLayout header = new LinearLayout(this);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(this);
        back.setText("‹");
        back.setTextSize(32);
        back.setTextColor(0xff20252a);
        back.setGravity(Gravity.CENTER);
        back.setContentDescription("返回");
        back.setOnClickListener(new ActivityClickListener(this, 12));
        header.addView(back, new LinearLayout.LayoutParams(dp(48), dp(52)));
        TextView title = new TextView(this);
        title.setText(file.getName());
        title.setTextSize(17);
        title.setTextColor(0xff20252a);
        title.setMaxLines(2);
        header.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(header);

        TextView openExternal = new TextView(this);
        openExternal.setText("用其他应用打开");
        openExternal.setTextSize(14);
        openExternal.setTextColor(0xff1dad31);
        openExternal.setGravity(Gravity.CENTER);
        openExternal.setBackgroundColor(Color.WHITE);
        // Kind 3 is not an explicit case in this ActivityClickListener, so its default branch
        // calls onOpenExternalClick.
        openExternal.setOnClickListener(new io.openim.android.ouiconversation.ui.ActivityClickListener(this, 3));
        root.addView(openExternal, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dp(44)));

        Spinner sheets = new Spinner(this);
        root.addView(sheets);

        status = new TextView(this);
        status.setText("正在读取表格…");
        status.setPadding(20, 12, 20, 12);
        root.addView(status);

        web = new WebView(this);
        web.setContentDescription("表格内容");
        // Scripts, file and content URI access, and network loads are switched off, so the
        // generated HTML displays only as static markup.
        web.getSettings().setJavaScriptEnabled(false);
        web.getSettings().setAllowFileAccess(false);
        web.getSettings().setAllowContentAccess(false);
        web.getSettings().setBlockNetworkLoads(true);
        web.getSettings().setBuiltInZoomControls(true);
        web.getSettings().setDisplayZoomControls(false);
        root.addView(web, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        // Loading is queued on the worker instead of running here, so the task runs off the UI
        // thread.
        worker.execute(new SheetListLoadTask(1, this, sheets));
    }

    private void finishOnClick(View v) { finish(); }

    private void openExternalOnClick(View v) {
        try {
            // Only ActivityNotFoundException is caught, and it becomes a toast saying no other
            // viewer is installed.
            GetFilePathFromUri.openFile(this, file.getAbsolutePath());
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "未安装其他表格查看器", Toast.LENGTH_LONG).show();
        }
    }

    private void open(Spinner sheets) {
        try {
            // Any failure while building the preview goes to showError with token 0. That error
            // still displays, because generation stays 0 until the first sheet is selected.
            XlsxPreview preview = new XlsxPreview(file);
            runOnUiThread(new androidx.emoji2.text.h_2(this, preview, 7, sheets));
        } catch (Exception e) {
            showError(0);
        }
    }

    private void showListAndRender(XlsxPreview preview, Spinner sheets) {
        // When the activity is already closing, nothing will own the preview, so it is closed here
        // instead of being stored.
        if (isDestroyed() || isFinishing()) {
            try { preview.close(); } catch (Exception ignored) {}
            return;
        }
        workbook = preview;
        // The picker entries are the preview's sheet list. onItemSelected then drives rendering
        // through showSheet for each chosen position.
        sheets.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, preview.sheets));
        sheets.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                showSheet(position);
            }
            @Override public void onNothingSelected(android.widget.AdapterView<?> parent) {}
        });
    }

    private void showError(int token) {
        // Errors can arrive from the worker, so the view change is posted to the UI thread and its
        // token is checked there.
        runOnUiThread(new ErrorPostRunnable(token, 2, this));
    }

    private void applyError(int token) {
        // A stale token or a finishing activity is ignored, so an older failure cannot hide a
        // newer sheet.
        if (isDestroyed() || isFinishing() || token != generation) return;
        web.setVisibility(View.INVISIBLE);
        status.setText("无法预览此表格，请使用其他应用打开");
        status.setVisibility(View.VISIBLE);
    }

    private void showSheet(int index) {
        // The pre-increment gives every selection a fresh token before its task is queued.
        int token = ++generation;
        status.setText("正在读取表格…");
        status.setVisibility(View.VISIBLE);
        web.setVisibility(View.INVISIBLE);
        // Blanks the previous sheet so it is not shown while the new one renders.
        web.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);
        worker.execute(new SheetRenderTask(this, index, token, 1));
    }

    private void renderSheet(int index, int token) {
        try {
            XlsxPreview preview = workbook;
            // Runs on the worker and reads workbook, which showListAndRender sets before it
            // installs the selection listener. A bad index or a render failure goes to showError
            // with this token.
            String html = preview.render(preview.sheets.get(index));
            runOnUiThread(new UiTaskRunner(this, token, html, 6));
        } catch (Exception e) {
            showError(token);
        }
    }

    private void applyRenderedSheet(int token, String html) {
        // Applies the same staleness check as applyError, so only the latest selection's HTML
        // reaches the WebView.
        if (isDestroyed() || isFinishing() || token != generation) return;
        web.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        web.setVisibility(View.VISIBLE);
        status.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Incrementing generation first makes any render or error already posted to the UI thread
        // fail its token check.
        generation++;
        // shutdownNow interrupts a running task and drops queued ones before the workbook is
        // closed below.
        worker.shutdownNow();
        if (workbook != null) try { workbook.close(); } catch (Exception ignored) {}
        if (web != null) web.destroy();
        super.onDestroy();
    }
}
