/*
 * Opens a WebView with JavaScript enabled on the address passed in the "filename" extra, or on
 * "default" when none is given. Every link the user follows afterwards is cancelled and a long
 * notice toast is shown instead. Each page that finishes loading has its elements of class "title"
 * hidden by an injected script.
 */
package com.gallabex.muban.page2

import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.githang.statusbar.StatusBarCompat
import com.gallabex.psjiaocheng.R

class WebViewActivity : AppCompatActivity() {
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        StatusBarCompat.setStatusBarColor(this, resources.getColor(R.color.background))
        setContentView(R.layout.activity_web_view)
        webView = findViewById(R.id.web_view)
        // The value is a percentage, so pages start zoomed to 250 percent.
        webView.setInitialScale(250)
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        // 获取传入的文件名参数
        val filename = intent.getStringExtra("filename")

// 使用文件名加载 WebView 内容
        webView.loadUrl(filename ?: "default")

        // This client replaces the one set above; loading proceeds only after onCreate returns, so
        // this client also handles the first page's callbacks.
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val notice="由于大部分的网页都并不适合手机访问"+'\n'+"我们只向您介绍这些产品的功能"+'\n'+"如有需要的话"+'\n'+"请您自行在电脑端进行搜索访问"
                Toast.makeText(webView.context, notice, Toast.LENGTH_LONG).show()
                // Returning true keeps the WebView on the current page, so tapped links never
                // navigate.
                return true;
            }
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // 用脚本隐藏 class 为 title 的元素
                webView.evaluateJavascript(
                    """(function() { 
                    var elements = document.getElementsByClassName('title');
                    for(var i=0; i<elements.length; i++){
                        elements[i].style.display='none';
                    }
                })()""", null
                )

            }

        }


    }


}
