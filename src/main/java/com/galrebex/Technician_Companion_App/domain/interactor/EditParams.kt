package com.galrebex.Technician_Companion_App.domain.interactor

import com.galrebex.Technician_Companion_App.ui.profile.edit.EditableFields

/**
 * Parameters holding the fields to modify in the current profile
 */
class EditParams private constructor(val editableFields: EditableFields){

    companion object{

        /**
         * This is the only way to build EditParams, since the constructor is private.
         */
        fun forEditables(editableFields: EditableFields): EditParams{
            return EditParams(editableFields)
        }

    }
}
