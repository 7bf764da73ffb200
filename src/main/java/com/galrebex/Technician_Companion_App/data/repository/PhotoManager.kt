/*
 * Uploads an image file to the backend as either a profile photo or a team photo, and reports
 * whether the HTTP response was successful.
 */
package com.galrebex.Technician_Companion_App.data.repository

import com.galrebex.Technician_Companion_App.data.VistaService
import com.galrebex.Technician_Companion_App.domain.provider.PhotoProvider

import io.reactivex.Observable

import java.io.File

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.RequestBody

class PhotoManager @Inject constructor(private val vistaService: VistaService) : PhotoProvider {

    override fun deletePhoto(): Observable<Boolean> {
        throw UnsupportedOperationException("not implemented")
    }

    override fun uploadPhoto(file: File, isProfile: Boolean): Observable<Boolean> {
        // The file is sent as a single image body, not wrapped in a named part map as mission
        // photos are.
        val body: RequestBody =
                RequestBody.create(MediaType.parse("image/*"), file)
        // When isProfile is true the profile endpoint is called; any other value sends the photo
        // to the team endpoint.
        return when (isProfile) {
            true -> vistaService.uploadPhoto(body).map { it.isSuccessful }
            else -> vistaService.uploadTeamPhoto(body).map { it.isSuccessful }
        }
    }
}
