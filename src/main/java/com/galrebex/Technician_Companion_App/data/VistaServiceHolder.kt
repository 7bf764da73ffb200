package com.galrebex.Technician_Companion_App.data

// Holder for vistaService
class VistaServiceHolder(internal var vistaService: VistaService?)
