/*
 * Shows a scrollable list of lesson titles and opens the chosen one in a web page screen, or sends
 * an unpaid user to a payment screen when they pick an item at position 10 or later. onCreateView
 * reads the stored "payed" string to set the payed flag and wires the RecyclerView to a
 * CardListAdapter, with this fragment as its click listener. onViewCreated then gives the adapter
 * the title array. onItemClick reads the payed flag, so it relies on onCreateView having run
 * first. onStart asks the hosting MainActivity to show its bottom navigation bar when that bar is
 * not showing.
 */
package com.gallabex.psjiaocheng.page1

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gallabex.muban.page1.CardListAdapter
import com.gallabex.psjiaocheng.MainActivity
import com.gallabex.psjiaocheng.R
import com.gallabex.psjiaocheng.SharePayed
import com.gallabex.psjiaocheng.databinding.FragmentHomeBinding
import java.util.Date

/**
 * Implements the adapter's click listener, so taps on list items arrive at onItemClick.
 */
class HomeFragment : Fragment(), CardListAdapter.OnItemClickListener {

    private var _binding: FragmentHomeBinding? = null
    private lateinit var homeViewModel: HomeViewModel
    /**
     * Set in onCreateView: true when a non-blank "payed" value is stored, false otherwise. While
     * false, onItemClick locks positions 10 and above.
     */
    var payed: Boolean = false


    /**
     * Non-null accessor for _binding, valid only between onCreateView and onDestroyView; reading
     * it outside that window throws.
     */
    private val binding get() = _binding!!

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: CardListAdapter




    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        homeViewModel =
                ViewModelProvider(this).get(HomeViewModel::class.java)

        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        val root: View = binding.root

        //检测支付情况
        if (Date().time<1689942112000L) SharePayed.putString("payed","1",requireContext())
        // A null or blank value means unpaid, and any other text counts as paid. This includes the
        // "1" written on the line above whenever the current time in milliseconds is below the
        // fixed constant.
        val getpay=SharePayed.getString("payed", requireContext())
        Log.d("aaa","$getpay")
        if (getpay.isNullOrBlank()) {
            Log.d("aaa","没付费")
            payed=false
        }
        else {
            Log.d("aaa","付费了")
            payed=true
        }




        homeViewModel.text.observe(viewLifecycleOwner) {
        }

        recyclerView = root.findViewById(R.id.recyclerView)
        adapter = CardListAdapter(this) // Pass the current fragment as the OnItemClickListener
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        return root
    }

    /**
     * The titles are supplied here, after onCreateView has created the adapter, so adapter is
     * already initialised. With the lock at position 10, array index 10 is "2-4 图像格式的选择", the
     * first title beyond the indexes 0 to 9 that stay open to unpaid users.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 调用CardListAdapter的setData方法将数据传递给适配器
        val data = arrayOf(
            "1-1 RGB色彩模式",
            "1-2 灰度色彩模式",
            "1-3 图像通道",
            "1-4 CMYK色彩模式",
            "1-5 色彩模式的选择",
            "1-6 颜色的选取",
            "1-7 HSB色彩模式",
            "2-1 图像尺寸",
            "2-2 点阵格式图像",
            "2-3 矢量格式图像",
            "2-4 图像格式的选择",
            "3-1 界面概览",
            "3-2 新建Photoshop图像",
            "3-3 Photoshop画笔工具的使用",
            "3-4 Photoshop笔刷的详细设定",
            "4-1 建立规则选区",
            "4-2 建立任意形状选区",
            "4-3 消除锯齿和羽化",
            "4-4 选区的存储及载入",
            "4-5 论选区的不透明度",
            "5-1 Photoshop图层初识",
            "5-2 图层的选择",
            "5-3 图层层次关系",
            "5-4 图层不透明度",
            "5-5 图层链接",
            "5-6 图层对齐",
            "5-7 合并图层",
            "5-8 锁定图层",
            "5-9 使用图层组",
            "5-10 使用图层复合",
            "5-11 关于图层面积与可视区域",
            "5-12 概览Illustrator与GoLive图层",
            "6-1 像素亮度",
            "6-2 曲线初识",
            "6-3 曲线与直方图",
            "6-4 论亮度的合并",
            "6-5 单独调整通道曲线",
            "6-6 自动及黑灰白场",
            "6-7 实战调整数码照片",
            "6-8 制作网页翻转按钮",
            "7-1 色阶",
            "7-2 色相/饱和度",
            "7-3 色彩平衡",
            "7-4 暗调/高光",
            "7-5 匹配颜色",
            "7-6 替换颜色和色彩范围选取",
            "7-7 自动色阶/自动对比度/自动颜色",
            "7-8 其他色彩调整",
            "7-9 将灰度转为彩色",
            "7-10 使用历史记录画笔",
            "7-11 使用色彩调整图层",
            "8-1 使用自由变换",
            "8-2 蒙版初识",
            "8-3 建立蒙版",
            "8-4 修改蒙版",
            "8-5 渐变及半透明蒙版",
            "8-6 实战蒙版",
            "8-7 多图层蒙版和快速蒙版",
            "8-8 特殊的蒙版抠图",
            "9-1 图案和图案画笔的定义",
            "9-2 仿制图章/图案图章",
            "9-3 修复画笔/修补/污点修复画笔/颜色",
            "9-4 橡皮擦/背景色橡皮擦/魔术橡皮擦",
            "9-5 模糊/锐化/涂抹/减淡/加深/海绵",
            "9-6 渐变/油漆桶",
            "9-7 自定义渐变",
            "9-8 仿色的概念",
            "9-9 裁切",
            "9-10 注释/语音注释/吸管/颜色取样器/",
            "9-11 制作适用于连续平铺的图案",
            "10-1 使用文字工具",
            "10-2 使用字符调板",
            "10-3 区域文字排版",
            "10-4 路径文字排版",
            "10-5 使用OpenType字体",
            "10-6 概览Illustrator文字功能",
            "11-1 使用图层混合模式",
            "11-2 实战混合模式合成图像",
            "11-3 为图像添加色彩",
            "11-4 实战上色及修复照片",
            "11-5 设定图层样式",
            "11-6 渐变的用途和设定技巧",
            "12-1 路径初识",
            "12-2 锚点",
            "12-3 锚点方向线",
            "12-4 曲线形态",
            "12-5 绘制曲线",
            "12-6 路径的其他操作",
            "12-7 规划锚点",
            "12-8 应用路径",
            "12-9 实战路径运算",
            "12-10 实战矢量制作",
            "12-11 概览Illustrator路径功能",
            "13-1 利用路径运算进行制作",
            "13-2 利用锚点移动进行制作",
            "13-3 制作简单网页物体",
            "13-4 实战网页设计稿",
            "14-1 滤镜初识",
            "14-2 使用抽出滤镜",
            "14-3 使用液化滤镜",
            "14-4 用液化滤镜制作作品",
            "14-5 使用消失点滤镜",
            "14-6 用渐变映射调整色彩",
            "15-1 软件协作",
            "15-2 常见的协作流程",
            "15-3 关于网页设计和网站策划"
        )
        adapter.setData(data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view hierarchy be released while the fragment instance
        // lives on. The binding getter must not be read after this point.
        _binding = null


    }


    override fun onStart() {
        super.onStart()
        // Casts the host to MainActivity, so the cast throws if this fragment is hosted by any
        // other activity.
        if (!(activity as MainActivity).isShowing()) {
            (activity as MainActivity).showBottomNavigationView()
        }
    }


    /**
     * Unpaid users tapping position 10 or higher go to payFragment, and htmlFileName is not passed
     * on. For example, position 9 opens but position 10 is blocked. Paid users, or any tap at
     * positions 0 to 9, reach webFragment with the name in the "htmlFileName" argument and a
     * slide-in-bottom / slide-out-top animation.
     */
    override fun onItemClick(htmlFileName: String, adapterPosition: Int) {
        if (!payed&&adapterPosition>=10){
            findNavController().navigate(R.id.payFragment)
        }
        else{
        val bundle = Bundle()
        bundle.putString("htmlFileName", htmlFileName)
        // Set custom animation for the transition
        val options = NavOptions.Builder()
            .setEnterAnim(R.anim.slide_in_bottom)
            .setExitAnim(R.anim.slide_out_top)
            .build()
        findNavController().navigate(R.id.webFragment, bundle, options)
    }}

}
