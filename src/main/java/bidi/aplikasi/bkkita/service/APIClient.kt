package bidi.aplikasi.bkkita.service

import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// APIClient membuat satu service Retrofit untuk alamat server yang diatur
object APIClient {
    // Alamat server; properti sistem "bkkita.server" menggantinya (uji dan start memakai 127.0.0.1)
    private val BASE_URL = System.getProperty("bkkita.server", "https://www.app-server.example/bkkita/")

    private val mainHandler = Handler(Looper.getMainLooper())

    // Nama JVM getter diganti agar tidak bentrok dengan getApiService()
    @get:JvmName("apiService")
    val apiService: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            // Callback selalu di main thread, seperti yang diandalkan activity
            .callbackExecutor { mainHandler.post(it) }
            .build()
            .create(ApiService::class.java)
    }

    fun getApiService(): ApiService = apiService
}
