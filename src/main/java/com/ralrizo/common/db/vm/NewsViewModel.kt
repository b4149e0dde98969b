/*
 * Passes news reads, single inserts and clears straight to NewsRepository, which is created from
 * the application on first use.
 */
package com.ralrizo.common.db.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.ralrizo.common.db.local.news.News
import com.ralrizo.common.db.repo.NewsRepository

class NewsViewModel(application: Application) : AndroidViewModel(application) {
    private val newsRepository: NewsRepository by lazy {
        NewsRepository.getInstaces(application)
    }

    /**
     * The LiveData comes from the repository, so observers receive changes made by
     * addNewsToDBLocal or clearData.
     */
    fun getNews(): LiveData<List<News>> = newsRepository.getNews()

    fun addNewsToDBLocal(news: News) {
        newsRepository.addNewsToDBLocal(news)
    }

    fun clearData() {
        newsRepository.clearNews()
    }
}
