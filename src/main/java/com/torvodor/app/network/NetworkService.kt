package com.torvodor.app.network

import android.content.Context

/** The account server's client as the app component hands it to the screens (uploader, sync manager). */
class NetworkService(context: Context) : NumeraAccountClient(context)
