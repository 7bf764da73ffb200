/*
 * Contract that supplies the news list, in UI form, as an Observable.
 */
package com.galrebex.Technician_Companion_App.domain.provider

import com.galrebex.Technician_Companion_App.data.entities.NewsUI

import io.reactivex.Observable

interface NewsProvider {
    fun getNews(): Observable<List<NewsUI>>
}
