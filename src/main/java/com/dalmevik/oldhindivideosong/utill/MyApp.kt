package com.dalmevik.oldhindivideosong.utill

import android.app.Application
import app.util.ApplicationHolder
import coil.Coil
import coil.ImageLoader

/**
 * The Application: holds the instance Prefs reads and sets Coil's default image loader.
 */
class MyApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        Coil.setDefaultImageLoader(ImageLoader(this, ApplicationHolder(this)))
    }

    companion object {
        lateinit var instance: MyApp
            private set
    }
}
