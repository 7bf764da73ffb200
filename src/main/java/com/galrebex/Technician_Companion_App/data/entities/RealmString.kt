package com.galrebex.Technician_Companion_App.data.entities

import io.realm.RealmObject

/// Wraps a single String so it can be stored as a RealmObject.
open class RealmString() : RealmObject() {
  /**
   * Reading value before it is assigned throws, since the no-arg constructor leaves it unset.
   */
  lateinit var value: String

  constructor(value: String) : this() {
    this.value = value
  }
}
