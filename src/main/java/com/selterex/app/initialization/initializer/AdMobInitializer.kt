/*
 * Ordered after AppInitializer in the androidx.startup chain, this step takes the application
 * scope from the Hilt entry point and launches adMobSetup in a coroutine there, so create returns
 * without waiting for the setup.
 */
package com.selterex.app.initialization.initializer

import android.content.Context
import androidx.startup.Initializer
import entrypoint.AdEntryPoint
import app.di.ServiceModule
import kotlinx.coroutines.launch
import dagger.hilt.android.EntryPointAccessors as J_2

class AdMobInitializer : Initializer<Unit> {
    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(AppInitializer::class.java)

    override fun create(context: Context) {
        val entryPoint = J_2.fromApplication(context, AdEntryPoint::class.java)
        val scope = (entryPoint as ServiceModule).applicationScope.get()
        scope.launch { adMobSetup(context, entryPoint) }
    }
}
