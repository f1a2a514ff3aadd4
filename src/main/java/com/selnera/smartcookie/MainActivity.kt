package com.selnera.smartcookie

import androidx.appcompat.app.AppCompatActivity

/** Placeholder until the browser screen is merged: the launcher only starts it. */
class MainActivity : AppCompatActivity()
