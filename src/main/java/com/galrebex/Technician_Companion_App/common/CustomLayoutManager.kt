package com.galrebex.Technician_Companion_App.common

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A vertical LinearLayoutManager.
 */
class CustomLayoutManager(context: Context) : LinearLayoutManager(context)
