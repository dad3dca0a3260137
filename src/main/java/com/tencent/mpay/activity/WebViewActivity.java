/*
 * In-app browser: onCreate reads "url" and "title" extras, sets up a WebView with JavaScript, file
 * access and DOM storage, and installs helper download, page and chrome clients that are given
 * this activity. The static accessors and public methods let those helpers show or hide the
 * download dialog, read the title, build a view intent for a saved file and copy a stream to
 * external storage. The Back key walks the page history before leaving the activity.
 */
package com.tencent.mpay.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.tencent.mpay.R;

import unnamed.WebPageClient;
import unnamed.WebDialogChromeClient;
import unnamed.WebViewDismissListener;
import unnamed.WebDownloadListener;

public class WebViewActivity extends Activity implements View.OnClickListener {

    private Button closeButton;
    private String title;

    private WebView webView;
    private ProgressBar progressBar;
    private String url;
    private ProgressDialog progressDialog;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.webview_main);
        final Intent intent = getIntent();
        // Either extra may be missing. A null title keeps the layout's text, and a null url falls
        // through to the fixed default address below.
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        if(title != null){
            TextView textView = (TextView)findViewById(R.id.title_mid_text);
            textView.setText(title);
        } 
        progressBar = (ProgressBar) findViewById(R.id.ProgressBar);
        progressBar.setIndeterminate(false);
        // The bar starts at 0 of 100 and stays visible until stopProgressBar is called.
        startProgressBar();

        closeButton = (Button) findViewById(R.id.Button_close);
        closeButton.setOnClickListener(this);
        closeButton.setBackgroundResource(R.drawable.title_btn_back);

        webView = (WebView) findViewById(R.id.WebView01);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSavePassword(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true); // 开启DOM storage API功能  

        webView.setDownloadListener(new WebDownloadListener(this));
        
        webView.setWebViewClient(new WebPageClient(WebViewActivity.this));

        webView.setWebChromeClient(new WebDialogChromeClient(WebViewActivity.this));
        // 默认没http://开头的。加入
        if(url !=null && !url.startsWith("http://") && !url.startsWith("https://")){         
            url = "http://"+url;
        }
        // URLUtil.isNetworkUrl returns false for null or non-network addresses, so those load the
        // fixed default page instead.
        if (URLUtil.isNetworkUrl(url)) {
            webView.loadUrl(url);        
        } else {
            webView.loadUrl("http://payment.example");    
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.Button_close) {
            closeButton.setBackgroundResource(R.drawable.title_btn_back_down);
            finish();
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back steps through the WebView history first. Only when there is no earlier page does
        // the default handling close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    public void startProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setMax(100);
        progressBar.setProgress(0);
    }

    /**
     * INVISIBLE keeps the bar's space in the layout, unlike GONE.
     */
    public void stopProgressBar() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void showProgressDialog() {
        // A dialog is only built while none is held, so repeated calls do not stack dialogs.
        // dismissProgressDialog clears the field so the next call builds a fresh one.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("正在下载 ，请稍候...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(true);
            // Back can cancel the dialog, but a touch outside it cannot.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnDismissListener(new WebViewDismissListener(WebViewActivity.this));
            progressDialog.show();
        }
    }
	
    /** 
     * 根据文件后缀名获得对应的MIME类型。
     * 
     * @param file
     */
    private String getMimeType(File file) {

        String fileName = file.getName();

        String suffix = fileName.substring(fileName.lastIndexOf(".") + 1,
                fileName.length()).toLowerCase();

        String type = "*/*";
        if (suffix.equals("pdf")) {
            type = "application/pdf";
        }
        else if ((suffix.equals("m4a") || suffix.equals("mp3") || suffix.equals("mid")
                || suffix.equals("xmf") || suffix.equals("ogg") || suffix.equals("wav"))) {
            type = "audio/*"; // 音频文件
        }
        else if (suffix.equals("3gp") || suffix.equals("mp4")) {
            type = "video/*";// 视频文件
        }else if (suffix.equals("jpg") || suffix.equals("gif") || suffix.equals("png")
                || suffix.equals("jpeg") || suffix.equals("bmp")) {
            type = "image/*";
        }else if (suffix.equals("apk")) {// android的安装包
            
            type = "application/vnd.android.package-archive";
        }
        return type;
    }

    /**
     * Clearing the field after dismiss lets showProgressDialog create a dialog again later.
     */
    private void dismissProgressDialog() {
        if(progressDialog !=null){
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public static void hideProgressDialog(WebViewActivity webViewActivity) {        
        webViewActivity.dismissProgressDialog();
    }

    public static void displayProgressDialog(WebViewActivity webViewActivity) {        
        webViewActivity.showProgressDialog();
    }

    /**
     * Replaces the held dialog reference and returns the same value, so a caller can assign and
     * test it in one expression.
     */
    public static ProgressDialog setProgressDialog(WebViewActivity webViewActivity, ProgressDialog flag) {
        webViewActivity.progressDialog = flag;
        return flag;
    }

    public static String getPageTitle(WebViewActivity webViewActivity) {
        return webViewActivity.title;
    }

    /**
     * Builds a view intent for the file, typed by its suffix through getMimeType.
     * FLAG_ACTIVITY_NEW_TASK lets it be started from a context that is not an activity.
     */
    public Intent createOpenFileIntent(File file) {
        Uri fileUri = Uri.fromFile(file);
         
        String type = getMimeType(file);
        Log.i("tag", "type=" + type);
        Intent onlineIntent = new Intent(android.content.Intent.ACTION_VIEW);
        onlineIntent.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        onlineIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        onlineIntent.setDataAndType(fileUri, type);

        return onlineIntent;
    }

    /**
     * Writes to the root of external storage and replaces any file with the same name. The input
     * stream is not closed here, so the caller owns it. A copy that fails part way deletes the
     * partial file. When storage is not mounted, it only logs.
     */
    public void saveToSdCard(String filename, InputStream is) {
        String state = Environment.getExternalStorageState();

        if (state.equals(Environment.MEDIA_MOUNTED)) {// 判断SdCard是否存在并且是可用的
            File file = new File(Environment.getExternalStorageDirectory(), filename);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);

                // Only len bytes are written, because the last read may fill the 2048-byte buffer
                // only partly.
                byte[] buffer = new byte[2048];
                int len = 0;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                file.delete();
            }
        }else{
            Log.i("tag", "NO SDCard.");
        }
    }
    
    private final String tag = "Activity01";
}
