package com.galrebex.Technician_Companion_App.common

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Fills the given Bundle in a chain; build returns that same Bundle.
 */
class BundleBuilder(private val bundle: Bundle) {

    fun putParcelable(key: String, value: Parcelable?): BundleBuilder {
        bundle.putParcelable(key, value)
        return this
    }

    fun putSerializable(key: String, value: Serializable?): BundleBuilder {
        bundle.putSerializable(key, value)
        return this
    }

    fun build(): Bundle = bundle
}
