/*
 * Fetches news from the backend and turns each response into UI news entries through the mapper.
 */
package com.galrebex.Technician_Companion_App.data.repository

import com.galrebex.Technician_Companion_App.VistaApplication
import com.galrebex.Technician_Companion_App.data.VistaService
import com.galrebex.Technician_Companion_App.data.entities.NewsUI
import com.galrebex.Technician_Companion_App.data.mapper.NewsMapper
import com.galrebex.Technician_Companion_App.domain.provider.NewsProvider

import io.reactivex.Observable

import javax.inject.Inject

class NewsRepository @Inject constructor(
        private val vistaService: VistaService,
        private val vistaApplication: VistaApplication,
        private val mapper: NewsMapper = NewsMapper()
) : NewsProvider {

    /**
     * The mapper runs once per emitted response, and errors from the service reach subscribers
     * unchanged.
     */
    override fun getNews(): Observable<List<NewsUI>> = vistaService.getNews().map { mapper.map(it) }
}
