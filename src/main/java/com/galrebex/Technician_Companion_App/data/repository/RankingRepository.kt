/*
 * Supplies the main ranking or the league ranking. RankingCache serves it unless skipCache is
 * true. Otherwise the repository reads the team id, plus the competition class for the main
 * ranking, from the first stored Realm UserData. It then fetches the ranking from VistaService,
 * maps it with RankingMapper for that team, and stores the mapped value in the cache as it is
 * emitted. If the needed user data is missing, it returns a placeholder instead of calling the
 * backend.
 */
package com.galrebex.Technician_Companion_App.data.repository

import com.galrebex.Technician_Companion_App.data.VistaService
import com.galrebex.Technician_Companion_App.data.cache.RankingCache
import com.galrebex.Technician_Companion_App.data.entities.RankingUi
import com.galrebex.Technician_Companion_App.data.entities.UserData
import com.galrebex.Technician_Companion_App.data.mapper.RankingMapper
import com.galrebex.Technician_Companion_App.domain.provider.RankingProvider
import io.reactivex.Observable
import io.realm.Realm
import retrofit2.HttpException
import javax.inject.Inject

class RankingRepository @Inject constructor(
    private val vistaService: VistaService,
    private val rankingCache: RankingCache,
    private val mapper: RankingMapper = RankingMapper()
) : RankingProvider {

    override fun getRanking(type: Int, skipCache: Boolean): Observable<RankingUi> {
        // Type 1 is the league ranking, anything else the main ranking
        return if (type == 1) {
            getLeagueRanking(skipCache)
        } else getMainRanking(skipCache)
    }

    override fun getMainRanking(skipCache: Boolean): Observable<RankingUi> {
        // A cached value is only reused when skipCache is false. Passing true always forces a new
        // request.
        if (rankingCache.mainRanking != null && !skipCache) {
            return Observable.just(rankingCache.mainRanking)
        }

        var className: String? = null
        var teamId: Int? = null
        // use closes the Realm instance after the block, so the values are copied into local vars
        // before it closes.
        Realm.getDefaultInstance().use { realm ->
            val userData = realm.where(UserData::class.java).findFirst()
            // findFirst gives null when no user is stored, which leaves both values null.
            teamId = userData?.teamId
            className = userData?.competitionClassTextId
        }

        return if (teamId != null && className != null) {
            // An unsuccessful response fails the stream, so the error is shown and the cache is
            // left unchanged.
            vistaService.getRanking(className!!)
                .map { if (it.isSuccessful) it else throw HttpException(it) }
                .map { mapper.mapMainRanking(teamId!!, it.body()!!) }
                .doOnNext { rankingCache.mainRanking = it }
        } else {
            // The placeholder is never cached, so the next call checks user data again.
            Observable.just(RankingUi(-1, emptyList()))
        }
    }

    override fun getLeagueRanking(skipCache: Boolean): Observable<RankingUi> {
        if (rankingCache.leagueRanking != null && !skipCache) {
            return Observable.just(rankingCache.leagueRanking)
        }

        // The league ranking needs only the team id, not the competition class.
        var teamId: Int? = null
        Realm.getDefaultInstance().use { realm ->
            val userData = realm.where(UserData::class.java).findFirst()
            teamId = userData?.teamId
        }
        return if (teamId == null) {
            Observable.just(RankingUi(-1, emptyList()))
        } else {
            // Failed responses are handled the same way as in the main ranking: the stream errors
            // and the cache keeps its old value.
            vistaService.getLeagueRanking()
                .map { if (it.isSuccessful) it else throw HttpException(it) }
                .map { mapper.mapLeagueRanking(teamId!!, it.body()!!) }
                .doOnNext { rankingCache.leagueRanking = it }
        }

    }
}
