/*
 * Wraps a File, constructed only via forFile.
 */
package com.galrebex.Technician_Companion_App.domain.interactor

import java.io.File

class PhotoParams private constructor(val file: File) {

    companion object {
        fun forFile(file: File): PhotoParams {
            return PhotoParams(file)
        }
    }
}
