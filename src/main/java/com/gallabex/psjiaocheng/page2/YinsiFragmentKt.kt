/*
 * Holds only two private argument-key constants, under the JVM class name YinsiFragmentKt.
 */
@file:JvmName("YinsiFragmentKt")

package com.gallabex.psjiaocheng.page2

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
