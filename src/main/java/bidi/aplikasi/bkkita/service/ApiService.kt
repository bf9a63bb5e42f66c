/*
 * Retrofit interface for the backend. POST calls send a data class as the JSON body, GET calls
 * pass their arguments as query parameters, and each method returns a Call for the caller to
 * enqueue.
 */
package bidi.aplikasi.bkkita.service

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

// ApiService memuat semua endpoint backend yang dipanggil aplikasi
interface ApiService {
    @POST("login")
    fun login(@Body pengguna: PenggunaItem): Call<PenggunaResponse>

    @POST("profil")
    fun profil(@Body profil: ProfilItem): Call<ProfilResponse>

    @GET("cariKelas")
    fun getCariKelas(@Query("kode") kode: String): Call<CariKelasResponse>

    @POST("masukKelas")
    fun masukKelas(@Body masukKelas: MasukKelasItem): Call<MasukKelasResponse>

    /**
     * All three filters go as query parameters, for example bidang=Akademik together with the
     * teacher and class ids from the student's profile.
     */
    @GET("rpl")
    fun getRPL(
        @Query("bidang") bidang: String,
        @Query("idGuru") idGuru: String,
        @Query("idKelas") idKelas: String
    ): Call<RPLResponse>

    @GET("soal")
    fun getSoal(): Call<SoalResponse>

    @POST("simpanEvaluasi")
    fun simpanEvaluasi(@Body evaluasi: EvaluasiItem): Call<EvaluasiResponse>

    @GET("riwayat")
    fun getRiwayat(
        @Query("idMateri") idMateri: String,
        @Query("username") username: String
    ): Call<RiwayatResponse>
}
