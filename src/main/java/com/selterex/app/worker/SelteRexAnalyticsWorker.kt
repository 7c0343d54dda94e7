package com.selterex.app.worker

import android.content.Context
import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.analytics2.AnalyticsRepository
import app.logging.Log2
import java.io.IOException
import javax.inject.Provider

/** Uploads the queued analytics entries; a failed upload is retried by WorkManager. */
class SelteRexAnalyticsWorker(
    context: Context,
    params: WorkerParameters,
    private val repository: AnalyticsRepository,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = try {
        if (repository.upload()) Result.success() else Result.retry()
    } catch (e: IOException) {
        Log2.log(4, "analytics upload", e, Log2.tag(this))
        Result.retry()
    }
}

/** Builds the worker with the graph's repository; HiltWorkerFactory finds it by the worker's class name. */
class AnalyticsWorkerFactory(private val repository: Provider<AnalyticsRepository>) :
    WorkerAssistedFactory<SelteRexAnalyticsWorker> {
    override fun create(context: Context, parameters: WorkerParameters): SelteRexAnalyticsWorker =
        SelteRexAnalyticsWorker(context, parameters, repository.get())
}
