/*
 * Contract to delete a photo, or to upload a file flagged as profile or not.
 */
package com.galrebex.Technician_Companion_App.domain.provider

import io.reactivex.Observable

import java.io.File

interface PhotoProvider {
    fun deletePhoto(): Observable<Boolean>

    fun uploadPhoto(file: File, isProfile: Boolean): Observable<Boolean>
}
