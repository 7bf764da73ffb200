/*
 * Builds the profile update request from the loaded competitor and the user's edits. For each
 * field, the readOnly and visible flags in the competitor metadata decide whether it is included
 * or left null. Id-based fields are wrapped in PostProperty (PostPropertyString for gender), and
 * text fields are passed as plain values. Only language, role, first and last name, email and
 * phone can take an edited value; every other included field repeats what the competitor already
 * has.
 */
package com.galrebex.Technician_Companion_App.data.mapper

import com.galrebex.Technician_Companion_App.data.entities.CompetitorDetail
import com.galrebex.Technician_Companion_App.data.entities.PostProperty
import com.galrebex.Technician_Companion_App.data.entities.PostPropertyString
import com.galrebex.Technician_Companion_App.data.entities.ProfilePost
import com.galrebex.Technician_Companion_App.domain.interactor.EditParams

class ProfilePostBuilder {
    // Only writable and visible fields are posted; edited values take precedence over the current ones
    fun map(competitorDetail: CompetitorDetail, payload: EditParams): ProfilePost {
        // Each field reads its own readOnly/visible pair from here, so flags can differ per field.
        // For example, readOnly=false with visible=false still yields null.
        val properties = competitorDetail.metadata.competitor.properties
        return ProfilePost(
            competitionClass = if (!properties.competitionClass.readOnly && properties.competitionClass.visible) {
                // Competition class, country, district and clothing size always send the stored
                // id, because EditParams offers no override for them.
                PostProperty(competitorDetail.competitor.competitionClass.id)
            } else null,
            country = if (!properties.country.readOnly && properties.country.visible) {
                PostProperty(competitorDetail.competitor.country.id)
            } else null,
            district = if (!properties.district.readOnly && properties.district.visible) {
                PostProperty(competitorDetail.competitor.district.id)
            } else null,
            clothingSize = if (!properties.clothingSize.readOnly && properties.clothingSize.visible) {
                PostProperty(competitorDetail.competitor.clothingSize.id)
            } else null,
            gender = if (!properties.gender.readOnly && properties.gender.visible) {
                // Gender is the only id wrapped in PostPropertyString instead of PostProperty.
                PostPropertyString(competitorDetail.competitor.gender.id)
            } else null,
            language = if (!properties.language.readOnly && properties.language.visible) {
                // The Elvis operator uses the edited language id when it is non-null. If the
                // payload's language is null, the competitor's current language id is sent
                // instead.
                PostProperty(payload.editableFields.language ?: competitorDetail.competitor.language.id)
            } else null,
            professionalRole =  if (!properties.professionalRole.readOnly && properties.professionalRole.visible) {
                PostProperty(payload.editableFields.role ?: competitorDetail.competitor.professionalRole.id)
            } else null,
            username = if (!properties.username.readOnly && properties.username.visible) {
                // Username is echoed unchanged because the payload has no username field.
                competitorDetail.competitor.username
            } else null,
            firstName = if (!properties.firstName.readOnly && properties.firstName.visible) {
                // Only null falls back to the stored name, so an edited empty string replaces the
                // current first name.
                payload.editableFields.firstName ?: competitorDetail.competitor.firstName
            } else null,
            lastName = if (!properties.lastName.readOnly && properties.lastName.visible) {
                payload.editableFields.lastName ?: competitorDetail.competitor.lastName
            } else null,
            timeZone = if (!properties.timeZone.readOnly && properties.timeZone.visible) {
                competitorDetail.competitor.timeZone
            } else null,
            realName = if (!properties.realName.readOnly && properties.realName.visible) {
                competitorDetail.competitor.realName
            } else null,
            emailAddress = if (!properties.emailAddress.readOnly && properties.emailAddress.visible) {
                // The stored emailAddress is nullable (UserMapper defaults it), so this can still
                // be null when neither value exists.
                payload.editableFields.email ?: competitorDetail.competitor.emailAddress
            } else null,
            phoneNumber = if (!properties.phoneNumber.readOnly && properties.phoneNumber.visible) {
                payload.editableFields.phone ?: competitorDetail.competitor.phoneNumber
            } else null,
            address = if (!properties.address.readOnly && properties.address.visible) {
                competitorDetail.competitor.address
            } else null,
            comment = if (!properties.comment.readOnly && properties.comment.visible) {
                competitorDetail.competitor.comment
            } else null
        ).also {
            // The photo is never posted from here
            if (!properties.photo.readOnly) {
                properties.photo.visible
            }
        }

    }
}
