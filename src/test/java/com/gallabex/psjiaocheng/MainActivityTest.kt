/*
 * Drives MainActivity end to end under Robolectric. Each test builds a fresh activity and acts
 * through taps, tab selection or back presses. It then checks the navigation destination, the
 * bottom bar's visibility, loaded WebView URLs, toasts, stored preferences or the clipboard.
 * Billing.service is global state: it is captured per test instance and restored after each test,
 * so a test that swaps in a paying service can't leak into the others. Each helper that acts idles
 * the main looper afterwards, so any work posted by navigation or click handlers has run before
 * the assertions.
 */
package com.gallabex.psjiaocheng

import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import billing.Billing
import billing.PayService
import com.gallabex.muban.page1.CardListAdapter
import com.gallabex.muban.page2.WebViewActivity
import com.gallabex.psjiaocheng.page1.HomeFragment
import com.gallabex.psjiaocheng.page2.DashboardFragment
import com.gallabex.psjiaocheng.page3.NotificationsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import per.goweii.actionbarex.common.ActionBarCommon
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit creates a new instance per test, so this is read before that test's body can replace
     * the service.
     */
    private val unpaidService = Billing.service

    @After
    fun restoreBilling() {
        Billing.service = unpaidService
    }

    /**
     * Runs every task already queued on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup drives create, start, resume and visible, so the nav host and its start destination
     * exist on return.
     */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun navHost(a: MainActivity) =
        a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment

    /**
     * Null while the controller has no destination.
     */
    private fun destination(a: MainActivity) = navHost(a).navController.currentDestination?.id

    private fun click(a: MainActivity, id: Int) {
        a.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Setting selectedItemId goes through the listener installed by setupWithNavController, so it
     * navigates as a tap would.
     */
    private fun tab(a: MainActivity, id: Int) {
        a.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = id
        idle()
    }

    private fun back(a: MainActivity) {
        // Going through the dispatcher lets the fragment and navigation back handling pop the back
        // stack.
        a.onBackPressedDispatcher.onBackPressed()
        idle()
    }

    /**
     * Scrolling first makes the list lay out a holder at position; otherwise an off-screen row has
     * no holder and the !! throws.
     */
    private fun clickLesson(a: MainActivity, position: Int) {
        val list = a.findViewById<RecyclerView>(R.id.recyclerView)
        list.scrollToPosition(position)
        idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals text. For
     * example, "返回" finds the left control inside ActionBarCommon.
     */
    private fun findText(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun startsOnLessonsWithThreeTabsThatSwitchScreens() {
        val a = start()
        val menu = a.findViewById<BottomNavigationView>(R.id.nav_view).menu
        assertEquals(listOf("教程", "工具", "资源"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        assertEquals(R.id.navigation_home, destination(a))
        assertTrue(a.isShowing())
        // Home comes last, so the loop also checks returning to the start tab.
        for ((id, screen) in listOf(
            R.id.navigation_dashboard to DashboardFragment::class.java,
            R.id.navigation_notifications to NotificationsFragment::class.java,
            R.id.navigation_home to HomeFragment::class.java
        )) {
            tab(a, id)
            assertEquals(id, destination(a))
            // The nav host's primary navigation fragment is the one shown for the current
            // destination.
            assertTrue(screen.isInstance(navHost(a).childFragmentManager.primaryNavigationFragment))
        }
    }

    @Test
    fun lessonListShowsAll106TitlesInOrderEachWithItsPage() {
        val a = start()
        val list = a.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter as CardListAdapter
        assertEquals(106, adapter.itemCount)
        // Holders are created and bound directly for each position, so every title is read without
        // needing layout.
        val titles = (0 until adapter.itemCount).map { position ->
            val holder = adapter.createViewHolder(list, 0)
            adapter.bindViewHolder(holder, position)
            holder.textTitle.text.toString()
        }
        assertEquals("1-1 RGB色彩模式", titles.first())
        assertEquals("15-3 关于网页设计和网站策划", titles.last())
        // Index i pairs with asset html/m{i+1}.html: index 0 is m1.html and index 105 is
        // m106.html. Each page must contain its title.
        titles.forEachIndexed { i, title ->
            val page = a.assets.open("html/m${i + 1}.html").bufferedReader().readText()
            // The page text doubles as the failure message.
            assertTrue(page, page.contains(title))
        }
    }

    @Test
    fun freeLessonOpensItsPageWithTheBarHiddenUntilReturn() {
        val a = start()
        clickLesson(a, 0)
        assertEquals(R.id.webFragment, destination(a))
        assertEquals("file:///android_asset/html/m1.html", shadowOf(a.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        assertFalse(a.isShowing())
        back(a)
        assertEquals(R.id.navigation_home, destination(a))
        assertTrue(a.isShowing())
    }

    @Test
    fun eleventhLessonStaysLockedUntilPaidAndKeepsThePaidStateAcrossRestarts() {
        val a = start()
        // Index 10 is the eleventh lesson, which opens the pay screen instead of its page.
        clickLesson(a, 10)
        assertEquals(R.id.payFragment, destination(a))
        assertFalse(a.isShowing())

        // The default service reports every payment as failed, so the toast appears, nothing is
        // stored and the pay screen stays.
        click(a, R.id.button_pay)
        assertEquals("支付未成功，内容仍未解锁", ShadowToast.getTextOfLatestToast())
        assertNull(SharePayed.getString("payed", a))
        assertEquals(R.id.payFragment, destination(a))

        // This service reports success synchronously; restoreBilling puts the failing one back
        // after the test.
        Billing.service = PayService { _, onResult -> onResult(true) }
        click(a, R.id.button_pay)
        assertTrue(SharePayed.getString("payed", a)!!.isNotBlank())
        assertEquals(R.id.navigation_home, destination(a))
        clickLesson(a, 10)
        assertEquals(R.id.webFragment, destination(a))
        assertEquals("file:///android_asset/html/m11.html", shadowOf(a.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        // A second activity reads the same preferences, so the lesson stays unlocked without
        // paying again.
        val restarted = start()
        clickLesson(restarted, 10)
        assertEquals(R.id.webFragment, destination(restarted))
    }

    @Test
    fun toolCardsOpenTheirPagesWhereLinksAreRefusedAndTitlesHidden() {
        val a = start()
        tab(a, R.id.navigation_dashboard)
        // For each file: URL, the asset path is opened below to prove the page ships with the app.
        for ((card, url) in listOf(
            R.id.card1 to "file:///android_asset/json/tool7/index.html",
            R.id.card2 to "file:///android_asset/json/tool2/index.html",
            R.id.card3 to "file:///android_asset/json/tool3.html",
            R.id.card4 to "http://tools.example/neumorphism/#e0e0e0",
            R.id.card5 to "file:///android_asset/json/tool0/index.html",
            R.id.card6 to "file:///android_asset/json/tool1/index.html"
        )) {
            click(a, card)
            // The card click only records an intent; the tool activity is built from that intent
            // here.
            val tool = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
            val web = shadowOf(tool.webView)
            assertEquals(url, web.lastLoadedUrl)
            if (url.startsWith("file:")) a.assets.open(url.removePrefix("file:///android_asset/")).close()

            // The proxy's handler returns null for every call made on this WebResourceRequest.
            val request = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, _, _ -> null }
            // true means the WebView won't follow the link, and a toast explains why.
            assertTrue(web.webViewClient.shouldOverrideUrlLoading(tool.webView, request as WebResourceRequest))
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("由于大部分的网页都并不适合手机访问"))
            // Calling onPageFinished directly runs the script that acts on elements of class
            // title.
            web.webViewClient.onPageFinished(tool.webView, url)
            assertTrue(web.lastEvaluatedJavascript.contains("getElementsByClassName('title')"))
        }
    }

    @Test
    fun settingsHideTheBarOpenEachTextAndCloseBackToTools() {
        val a = start()
        tab(a, R.id.navigation_dashboard)
        click(a, R.id.button_setting)
        assertEquals(R.id.settingFragment, destination(a))
        assertFalse(a.isShowing())
        // Each card opens yinsiFragment with its text, and back returns to settings.
        for ((card, text) in listOf(
            R.id.yinsi_card to R.string.yinsi,
            R.id.xieyi_card to R.string.xieyi,
            R.id.fankui_card to R.string.fankui
        )) {
            click(a, card)
            assertEquals(R.id.yinsiFragment, destination(a))
            assertEquals(a.getString(text), a.findViewById<TextView>(R.id.yinsi_text).text.toString())
            back(a)
        }
        // The close button leads back to the tools tab, where the bar is visible again.
        click(a, R.id.third_close_button2)
        assertEquals(R.id.navigation_dashboard, destination(a))
        assertTrue(a.isShowing())
    }

    @Test
    fun downloadCardsShowTheirImageAndSendTheUnpaidToThePayScreen() {
        val a = start()
        tab(a, R.id.navigation_notifications)
        // Each card's detail screen must show this drawable.
        for ((card, image) in listOf(R.id.card_view1 to R.drawable.psjiaocheng, R.id.card_view2 to R.drawable.pssucai)) {
            click(a, card)
            assertEquals(R.id.imageDisplayFragment, destination(a))
            assertFalse(a.isShowing())
            assertEquals(image, shadowOf(a.findViewById<ImageView>(R.id.imageView).drawable).createdFromResId)
            val bar = a.findViewById<ActionBarCommon>(R.id.simple_action_bar_6)
            assertEquals("详情", bar.titleTextView.text.toString())
            // The bar's left control is found by its text, since the test has no id for it.
            findText(bar, "返回")!!.performClick()
            idle()
            assertEquals(R.id.navigation_notifications, destination(a))
            assertTrue(a.isShowing())
        }
        // With no paid flag stored, the download button sends the user to the pay screen.
        click(a, R.id.card_view1)
        click(a, R.id.button_download)
        assertEquals(R.id.payFragment, destination(a))
    }

    @Test
    fun paidDownloadShowsTheAddressAndCopiesIt() {
        val a = start()
        // Written before navigating, so the download screen treats the user as paid.
        SharePayed.putString("payed", "1", a)
        tab(a, R.id.navigation_notifications)
        click(a, R.id.card_view2)
        click(a, R.id.button_download)
        val address = "https://pan.baidu.com/share/init?surl=SHARE_ID_PLACEHOLDER_2 \n 提取码：EXTRACT_CODE_2 \n"
        // Searching from the decor view also covers views added outside the fragment's layout.
        val decor = a.window.decorView
        assertTrue(findText(decor, "下载地址") != null && findText(decor, address) != null)
        findText(decor, "一键复制")!!.performClick()
        idle()
        val clipboard = a.getSystemService(ClipboardManager::class.java)
        // The copied text must match the shown address exactly, spaces and newlines included.
        assertEquals(address, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast())
    }
}
