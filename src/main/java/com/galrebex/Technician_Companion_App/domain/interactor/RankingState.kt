/*
 * Immutable snapshot of a ranking load: a loading flag, optional ranking data and an optional
 * error.
 */
package com.galrebex.Technician_Companion_App.domain.interactor

import com.galrebex.Technician_Companion_App.data.entities.RankingUi

data class RankingState(
    val isLoading: Boolean,
    val ranking: RankingUi?,
    val error: Throwable?
)
