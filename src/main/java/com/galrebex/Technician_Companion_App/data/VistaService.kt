/*
 * Declares the REST endpoints the app calls, as a Retrofit interface whose relative paths resolve
 * against the base URL of the Retrofit instance that creates it. Most methods return RxJava
 * Observables. Those typed as Response<T> emit the response for any HTTP status, so callers can
 * read status codes and headers; bare types report non-2xx statuses as errors instead. Path
 * placeholders are filled from @Path arguments, and @Body objects are serialized through the
 * configured converter.
 */
package com.galrebex.Technician_Companion_App.data

import com.galrebex.Technician_Companion_App.data.entities.ApiSession
import com.galrebex.Technician_Companion_App.data.entities.CompetitionDetail
import com.galrebex.Technician_Companion_App.data.entities.CompetitionInfo
import com.galrebex.Technician_Companion_App.data.entities.CompetitionTeam
import com.galrebex.Technician_Companion_App.data.entities.CompetitorDetail
import com.galrebex.Technician_Companion_App.data.entities.CompetitorPost
import com.galrebex.Technician_Companion_App.data.entities.LeagueRanking
import com.galrebex.Technician_Companion_App.data.entities.MissionCallEntity
import com.galrebex.Technician_Companion_App.data.entities.MissionCompletionStatus
import com.galrebex.Technician_Companion_App.data.entities.News
import com.galrebex.Technician_Companion_App.data.entities.PushSubscription
import com.galrebex.Technician_Companion_App.data.entities.Ranking
import com.galrebex.Technician_Companion_App.data.entities.RankingStats
import com.galrebex.Technician_Companion_App.data.entities.Session
import com.galrebex.Technician_Companion_App.data.entities.TopicsResponse
import com.galrebex.Technician_Companion_App.data.entities.Translation
import com.galrebex.Technician_Companion_App.data.entities.UserCredentials
import com.galrebex.Technician_Companion_App.data.entities.UserResetCredentials
import com.galrebex.Technician_Companion_App.data.entities.UserSubscriptionResponse
import com.galrebex.Technician_Companion_App.data.entities.UserUiProperties
import com.galrebex.Technician_Companion_App.data.entities.UserUpdateResponse

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path

interface VistaService {

  @GET("text/resources/{language}")
  fun getTranslations(@Path("language") isoCode: String): Observable<Translation>

  @GET("competitor/details")
  fun getUser(): Observable<CompetitorDetail>

  @GET("competitor/team-details")
  fun getUserTeam(): Observable<CompetitionTeam>

  /**
   * Wrapped in Response so the caller sees the status and error body of the update, not only the
   * parsed UserUpdateResponse.
   */
  @POST("competitor/details")
  fun postUser(@Body competitor: CompetitorPost): Observable<Response<UserUpdateResponse>>

  @GET("competition-info/{market}")
  fun getCompetitionInfo(@Path("market") marketTextId: String): Observable<CompetitionDetail>

  @GET("competition-info")
  fun getAllCompetitionInfo(): Observable<CompetitionInfo>

  @GET("push/topics")
  fun getUserAvailableTopics(): Observable<TopicsResponse>

  @GET("push/sub")
  fun getUserSubscriptions(): Observable<UserSubscriptionResponse>

  @POST("push/sub")
  fun subscribeToPush(@Body pushSubscription: PushSubscription): Observable<Response<Void>>

  @GET("news/feed")
  fun getNews(): Observable<List<News>>

  @GET("auth/whoami")
  fun getUserUiProperties(): Observable<UserUiProperties>

  /**
   * Sends a multipart request with a single part named photo, using the RequestBody's own media
   * type for that part.
   */
  @Multipart
  @PUT("competitor/photo")
  fun uploadPhoto(@Part("photo") photo: RequestBody) : Observable<Response<Void>>

  @Multipart
  @PUT("competitor/team-photo")
  fun uploadTeamPhoto(@Part("photo") photo: RequestBody) : Observable<Response<Void>>

  @GET("competitor/missions")
  fun getMissions(): Observable<MissionCallEntity>

  /**
   * Same path as the two multipart calls below, but sent as a POST with a serialized body instead
   * of a PUT with parts.
   */
  @POST("competitor/missions/{missionId}/status")
  fun completeMission(@Path("missionId") missionId: Int, @Body completed: MissionCompletionStatus): Observable<Response<Void>>

  @Multipart
  @PUT("competitor/missions/{missionId}/status")
  fun completePhotoMission(@Path("missionId") missionId: Int, @PartMap photo: Map<String, @JvmSuppressWildcards RequestBody>): Observable<Response<Void>>

  /**
   * Same request shape and path as completePhotoMission; only the map entries the caller builds
   * differ.
   */
  @Multipart
  @PUT("competitor/missions/{missionId}/status")
  fun completeVideoMission(@Path("missionId") missionId: Int, @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>): Observable<Response<Void>>

  /**
   * The getRanking overloads differ by arity: two strings select stats grouped within a market,
   * while one nullable string selects a class ranking.
   */
  @GET("ranking/public/stats/{market}/{groupBy}")
  fun getRanking(@Path("market") market: String, @Path("groupBy") groupBy: String) : Observable<RankingStats>

  @GET("ranking/public/stats/{groupBy}")
  fun getRankingForCountry(@Path("groupBy") groupBy: String) : Observable<RankingStats>

  /**
   * @param competitionTextId the competitionTextId of the competition class to get the rankings from
   */
  @GET("ranking/public/class/{competitionClass}")
  fun getRanking(@Path("competitionClass") competitionTextId: String?) : Observable<Response<Ranking>>

  @POST("auth/competitor/reset-password/{market}/{district}")
  fun resetPassword(@Path("market") marketTextId: String?, @Path("district") districtId: Int, @Body credentials: UserResetCredentials): Observable<Response<Void>>

  @GET("ranking/public/my-leagues")
  fun getLeagueRanking() : Observable<Response<LeagueRanking>>

  @POST("auth/competitor/login/{market}/{district}")
  fun loginCompetitor(@Path("market") marketTextId: String?, @Path("district") districtId: Int, @Body credentials: UserCredentials?): Observable<Response<Session>>

  /**
   * The map is serialized as the request body, which gives this POST a body even though it carries
   * no data.
   */
  @POST("auth/renew")
  fun refreshToken(@Body emptyBody: Map<String, String>): Observable<Response<Session>>

  /**
   * Returns a Retrofit Call rather than an Observable, so it can run synchronously with execute()
   * or be queued with enqueue(), independent of RxJava.
   */
  @POST("auth/login")
  fun loginWithIdentity(@Body identity: ApiSession): Call<Session>

  @POST("auth/logout")
  fun logoutCompetitor(@Body identity: ApiSession?): Observable<Response<Void>>
}
