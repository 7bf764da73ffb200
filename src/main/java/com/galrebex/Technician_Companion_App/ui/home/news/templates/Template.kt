package com.galrebex.Technician_Companion_App.ui.home.news.templates

/**
 * Represent each template available in the News fragment
 **/
enum class Template {UNKNOWN, TEXT, TEXT_SMALL_IMAGE_LEFT, TEXT_SMALL_IMAGE_RIGHT, TEXT_BIG_IMAGE}
