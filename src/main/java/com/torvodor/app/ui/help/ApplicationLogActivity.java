/*
 * Loads this process's log into a TextView once, in onCreate, by running logcat and reading
 * everything it prints. LogWriter is an inner class so it can reach logView and exportFileName. It
 * writes that text to a given file and opens a share chooser for it. A failed write shows a toast
 * and shares nothing.
 */
package com.torvodor.app.ui.help;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.widget.TextView;
import android.widget.Toast;

import com.freestylelibre.app.cl.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import unnamed.AppLogger;
import unnamed.BaseActivity;
import unnamed.DispatchingClickListener;

/** The app's own log, read from the system log; export writes it to a file and shares that. */
public class ApplicationLogActivity extends BaseActivity {
    public static final int REQUEST_CODE = 7301;

    public TextView logView;
    public String exportFileName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_log);
        logView = findViewById(R.id.application_log_text);
        logView.setText(readLog());
        findViewById(R.id.application_log_export).setOnClickListener(new DispatchingClickListener(5, this));
    }

    private String readLog() {
        try {
            // -d dumps the buffer and exits instead of streaming, so readAllBytes returns once
            // logcat ends; --pid limits the output to this process, and redirectErrorStream merges
            // logcat's errors into the same text.
            java.lang.Process logcat = new ProcessBuilder("logcat", "-d", "--pid=" + Process.myPid())
                    .redirectErrorStream(true).start();
            try (InputStream in = logcat.getInputStream()) {
                // The whole log is held in memory at once and decoded as UTF-8.
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            AppLogger.warn("Could not read the log: %s", e);
            // Any failure to start or read logcat shows a fixed message in place of the log.
            return getString(R.string.application_log_unavailable);
        }
    }

    public class LogWriter implements Runnable {
        private final File file;

        public LogWriter(File file) {
            this.file = file;
        }

        @Override
        public void run() {
            try {
                // Writes what the view shows rather than a fresh logcat read, replacing any
                // earlier content of the file.
                Files.write(file.toPath(), logView.getText().toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                Toast.makeText(ApplicationLogActivity.this, "Unable to write file " + e.getMessage(), Toast.LENGTH_LONG).show();
                return;
            }
            Intent share = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, exportFileName)
                    .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The chooser's result comes back under REQUEST_CODE.
            startActivityForResult(Intent.createChooser(share, getString(R.string.application_log_share)), REQUEST_CODE);
        }
    }
}
