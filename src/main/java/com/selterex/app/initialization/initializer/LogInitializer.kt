/*
 * First link of the startup chain, since it has no dependencies. It records the start time, then
 * replaces every handler on the java.util.logging root logger with a single LogHandler that writes
 * to the app's log location through the graph's log writer.
 */
package com.selterex.app.initialization.initializer

import android.content.Context
import androidx.startup.Initializer
import entrypoint.AdEntryPoint
import app.di.ServiceModule
import java.util.logging.Level
import java.util.logging.LogManager
import app.logging.Log2
import analytics.LogHandler
import dagger.hilt.android.EntryPointAccessors as J_2
import util.Comparisons

class LogInitializer : Initializer<Unit> {
    companion object {
        /**
         * Epoch milliseconds of the create call; stays 0 until LogInitializer runs.
         */
        var startTimeMillis = 0L // Will be set in create()
    }

    override fun create(context: Context) {
        startTimeMillis = System.currentTimeMillis() // Set here
        Log2.log(Log2.tag(this), "[i] LogInitializer starting", true)
        val entryPoint = J_2.fromApplication(context, AdEntryPoint::class.java)
        // Remove every handler already attached to the root logger.
        val rootLogger = LogManager.getLogManager().getLogger("")
        // getHandlers returns an array snapshot, so removing handlers inside forEach does not
        // disturb the iteration.
        rootLogger.handlers.forEach {
            rootLogger.removeHandler(it)
        }

        // Add our own handler.
        rootLogger.addHandler(
            LogHandler(
                Comparisons.logLocation(context),
                listOf((entryPoint as ServiceModule).logWriter.get()),
            ),
        )

        // FINE lets records down to FINE level through the root logger; FINER and FINEST are
        // dropped.
        rootLogger.level = Level.FINE

        Log2.info(Log2.tag(this), "LogInitializer initialized")
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
