/*
 * Supplies District rows to a spinner, inflating list_item_dropdown or reusing a recycled row. The
 * list can be replaced later with setDistricts.
 */
package com.galrebex.Technician_Companion_App.ui.login

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.SpinnerAdapter
import android.widget.TextView

import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.data.entities.District

class DistrictsAdapter(private var districts: List<District>, private val activity: Activity):BaseAdapter(),SpinnerAdapter {



    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?:
                activity.layoutInflater.inflate(R.layout.list_item_dropdown, parent, false)

        val districtTxt=view.findViewById<TextView>(R.id.title)

        // Row 0 shows only the name. Any other row, for example name "North" with textId "N1",
        // shows "North (N1)".
        if(position>0) districtTxt.text="${districts[position].name} (${districts[position].textId})"
            else districtTxt.text=districts[position].name

        return view
    }

    override fun getItem(position: Int): Any {
        return districts[position]
    }

    override fun getItemId(position: Int): Long {
        // The district id doubles as the adapter's stable item id.
        return districts[position].id.toLong()
    }

    override fun getCount(): Int {
        return  districts.size
    }


    /**
     * Keeps the given list reference rather than a copy, then notifies so the spinner redraws with
     * the new count and rows.
     */
    fun setDistricts(districts: List<District>) {
        this.districts = districts
        this.notifyDataSetChanged()
    }
}
