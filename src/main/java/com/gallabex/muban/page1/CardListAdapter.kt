/*
 * Shows each string of an array as a card title in a RecyclerView and, when a card is tapped,
 * reports to the listener a file name derived from that card's position. The array is swapped in
 * whole through setData, which redraws every row.
 */
package com.gallabex.muban.page1

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallabex.psjiaocheng.R

class CardListAdapter(private val itemClickListener: OnItemClickListener) :
    RecyclerView.Adapter<CardListAdapter.ViewHolder>() {
    private var data = emptyArray<String>()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textTitle: TextView = itemView.findViewById(R.id.textTitle)

        init {
            itemView.setOnClickListener {
                // A holder whose item was removed but not yet rebound has no position; such taps
                // are ignored rather than reported with -1.
                bindingAdapterPosition.takeIf { pos -> pos != RecyclerView.NO_POSITION }
                    ?.let { position ->
                        val htmlFileName = "m${position + 1}"
                        itemClickListener.onItemClick(htmlFileName,position)
                    }
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(htmlFileName: String,adapterPosition: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textTitle.text = data[position]
    }

    override fun getItemCount(): Int = data.size

    fun setData(data: Array<String>) {
        this.data = data
        notifyDataSetChanged()
    }

}
