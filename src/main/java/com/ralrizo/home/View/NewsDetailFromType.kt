package com.ralrizo.home.View

/**
 * Where NewsDetails was opened from ("dataNewsType"): it decides where the id comes from and
 * where back goes.
 */
enum class NewsDetailFromType { HomeNews, Notification, CommercialNews }
