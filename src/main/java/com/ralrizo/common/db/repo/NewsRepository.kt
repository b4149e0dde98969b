/*
 * Keeps cached news items in the local database through NewsDAO. Reads come back as LiveData for
 * observers, while adding and clearing run as AsyncTask background work that returns before the
 * work finishes.
 */
package com.ralrizo.common.db.repo

import android.app.Application
import android.os.AsyncTask
import androidx.lifecycle.LiveData
import com.ralrizo.common.db.dao.NewsDAO
import com.ralrizo.common.db.db.MemberInfoDatabase
import com.ralrizo.common.db.local.news.News

class NewsRepository(application: Application) {
    /**
     * Unlike the lazy DAOs in the other repositories, this one opens the database as soon as the
     * repository is constructed.
     */
    private val newsDAO : NewsDAO = MemberInfoDatabase.getInstances(application).newsDAO()

    fun getNews() : LiveData<List<News>>{
        return newsDAO.GetNews()
    }
    fun addNewsToDBLocal(news:News?){
        if(news!=null){
            AddNewsAsyncTask(newsDAO).execute(news)
        }
    }
    fun clearNews(){
        ClearNewsAsyncTask(newsDAO).execute()
    }

    private class AddNewsAsyncTask(private val newsDAO : NewsDAO) : AsyncTask<News,Void,Void>() {
        override fun doInBackground(vararg news: News?): Void? {
            // Only the first vararg is stored, and addNewsToDBLocal always passes exactly one
            // non-null item.
            if(news[0]!=null){
                newsDAO.AddItems(news[0]!!)
            }
            return null
        }

        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
        }
    }

    private class ClearNewsAsyncTask constructor(private val newsDAO: NewsDAO) : AsyncTask<Void,Void,Void>(){
        override fun doInBackground(vararg items: Void?): Void? {
            newsDAO.ClearData()
            return null
        }
    }

    companion object{
        private var newsRepository : NewsRepository? = null
        /**
         * Later calls return the first instance and ignore the application passed in.
         */
        fun getInstaces(application: Application): NewsRepository {
            if(newsRepository == null){
                newsRepository = NewsRepository(application)
            }
            return newsRepository as NewsRepository
        }
    }
}
