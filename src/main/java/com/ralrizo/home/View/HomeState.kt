package com.ralrizo.home.View

/**
 * Which list the home screen shows: promotions or events.
 */
enum class HomeState { Promotion, Event }
