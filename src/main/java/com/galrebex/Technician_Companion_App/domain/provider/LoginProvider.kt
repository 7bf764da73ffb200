/*
 * Contract for login, logout and password reset; each answers with an Observable of Boolean, and
 * reset takes no password.
 */
package com.galrebex.Technician_Companion_App.domain.provider

import io.reactivex.Observable

interface LoginProvider {
    fun loginUser(marketId: String, districtId: Int, password: String, username: String): Observable<Boolean>

    fun logout(): Observable<Boolean>

    fun resetPassword(marketId: String, districtId: Int, username: String): Observable<Boolean>
}
