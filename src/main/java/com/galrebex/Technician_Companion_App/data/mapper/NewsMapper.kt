/*
 * Converts news entities into display items, formatting each title date as day and month name in
 * the stored user's locale and time zone. Items keep their input order, and one is marked as
 * markdown only when its text type is exactly "md".
 */
package com.galrebex.Technician_Companion_App.data.mapper

import com.galrebex.Technician_Companion_App.data.entities.News
import com.galrebex.Technician_Companion_App.data.entities.NewsUI
import com.galrebex.Technician_Companion_App.data.entities.UserData

import io.realm.Realm

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class NewsMapper{
    fun map(news: List<News>): List<NewsUI> {
        val realm = Realm.getDefaultInstance()
        val userDataEntity = realm.use { it.copyFromRealm(it.where(UserData::class.java).findFirst()) }

        val sdf = SimpleDateFormat("dd MMMM", Locale(userDataEntity.locale!!))

        // An unrecognised time zone id makes Java fall back to GMT.
        sdf.timeZone = TimeZone.getTimeZone(userDataEntity.timezone)

        val newsUI: MutableList<NewsUI> = mutableListOf()
        for (item in news) {

            newsUI.add(NewsUI(item.id,
                    sdf.format(item.titleDate) ,
                    item.title,
                    item.message,
                    item.textType == "md",
                    item.attachments,
                    item.images))
        }

        return newsUI
    }
}
