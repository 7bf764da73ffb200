/*
 * Spinner adapter that shows each country's name in a dropdown row and exposes the countries as
 * items. The list can be swapped after creation, and the spinner is then told to redraw.
 */
package com.galrebex.Technician_Companion_App.ui.login.country

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.SpinnerAdapter
import android.widget.TextView

import com.galrebex.Technician_Companion_App.R
import com.galrebex.Technician_Companion_App.data.entities.Country

class CountriesAdapter(
    private var countries:List<Country>,
    private val activity: Activity):BaseAdapter(),
    SpinnerAdapter {

    override fun getView(position: Int,
                         convertView: View?,
                         parent: ViewGroup?): View {
        // Reuses a recycled row when the spinner passes one in, and inflates a new row only
        // otherwise.
        val view = convertView ?: activity.layoutInflater.inflate(
            R.layout.list_item_dropdown, parent, false
        )
        view.findViewById<TextView>(R.id.title).text = countries[position].name
        return view
    }

    override fun getItem(position: Int): Any {
        return countries[position]
    }

    override fun getItemId(position: Int): Long {
        // The country id is converted to a Long, so ids must be numeric; for example "-1" becomes
        // -1.
        return countries[position].id.toLong()
    }

    override fun getCount(): Int = countries.size

    /**
     * Replaces the whole list rather than merging it, so positions afterwards refer to the new
     * list.
     */
    fun setCountries(countries:List<Country>){
        this.countries = countries
        notifyDataSetChanged()
    }

}
