/*
 * Orders values by District name using compareValues, which puts a null name before any non-null
 * one. Each argument is cast to District first.
 */
package com.galrebex.Technician_Companion_App.ui.login

import com.galrebex.Technician_Companion_App.data.entities.District

import java.util.Comparator

class DistrictNameComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        a as District
        b as District
        return compareValues(a.name, b.name)
    }
}
