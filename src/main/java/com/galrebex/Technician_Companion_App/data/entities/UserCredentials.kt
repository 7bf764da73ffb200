/*
 * Holds a login's username, password and optional device id, plus token types that default to
 * IDENTITY and API_ACCESS, all kept private.
 */
package com.galrebex.Technician_Companion_App.data.entities

data class UserCredentials(
    private val username: String,
    private val password: String,
    private val deviceId: String?,
    private val tokenTypes: Array<String> = arrayOf("IDENTITY", "API_ACCESS")
) {
    // tokenTypes is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other or any subclass fails here, so only exact UserCredentials instances compare
        // equal.
        if (javaClass != other?.javaClass) return false

        other as UserCredentials

        if (username != other.username) return false
        if (password != other.password) return false
        if (deviceId != other.deviceId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = username.hashCode()
        result = 31 * result + password.hashCode()
        // A null deviceId hashes as 0, matching equals treating two nulls as equal.
        result = 31 * result + (deviceId?.hashCode() ?: 0)
        return result
    }
}
