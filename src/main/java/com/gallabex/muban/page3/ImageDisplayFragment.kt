/*
 * Shows a single image with a download button whose action depends on a stored "payed" value. When
 * that value is set, the button opens a dialog with the text from the "dialogText" argument and an
 * option to copy it to the clipboard; otherwise it navigates to the pay screen. The flag is read
 * once in onCreate, before onCreateView installs the click handler that reads it. The host
 * activity's bottom navigation is hidden while this screen is up.
 */
package com.gallabex.muban.page3

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.kongzue.dialogx.dialogs.MessageDialog
import com.gallabex.psjiaocheng.MainActivity
import com.gallabex.psjiaocheng.R
import com.gallabex.psjiaocheng.SharePayed
import per.goweii.actionbarex.common.ActionBarCommon

class ImageDisplayFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private var payed = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
            // Any stored value that is not null or blank counts as paid; an empty or
            // whitespace-only string does not. Because this runs inside the arguments block, a
            // fragment created without arguments always treats the user as unpaid.
            payed = SharePayed.getString("payed", requireContext()).isNullOrBlank().not()
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_image_display, container, false)
        val actionBar = view.findViewById<ActionBarCommon>(R.id.simple_action_bar_6)
        actionBar.setOnLeftIconClickListener {
            activity?.onBackPressed()
        }
        actionBar.titleTextView.text = "详情"
        val imageView = view.findViewById<ImageView>(R.id.imageView)
        // Two fallbacks: getInt covers a bundle lacking "imageId", and the elvis covers a missing
        // bundle.
        val imageResId = arguments?.getInt("imageId", R.drawable.psjiaocheng) ?: R.drawable.psjiaocheng // 没有参数时使用默认图片
        val dialogText = arguments?.getString("dialogText")
        view.findViewById<Button>(R.id.button_download).apply {
            setOnClickListener {
                if (payed) {
                    MessageDialog.show(
                        "下载地址",
                        dialogText.orEmpty(),
                        "一键复制"
                    ).setOkButton { dialog, which ->
                        val clipboard =
                            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(
                            ClipData.newPlainText("copied text", dialogText)
                        )
                        Toast.makeText(requireContext(), "已复制到剪贴板", Toast.LENGTH_SHORT).show()
                        false
                    }
                } else {
                    findNavController().navigate(R.id.payFragment)
                }
            }
        }
        imageView.setImageResource(imageResId)
        (activity as MainActivity).hideBottomNavigationView()
        return view
    }
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): ImageDisplayFragment {
            val fragment = ImageDisplayFragment()
            val args = Bundle().apply {
                putString("param1", param1)
                putString("param2", param2)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
