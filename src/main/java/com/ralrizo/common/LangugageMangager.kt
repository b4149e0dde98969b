/*
 * Translates the visible strings of an Android layout by treating each view's current text or hint
 * as a key into language entries for one screen and the current language code. translateLanguage
 * clears the shared childViews list, fills it by walking the layout recursively, asks
 * findLanguageByScreenID for the matching entries, then swaps in translateText wherever an entry's
 * textID equals the existing string. The view list is instance state on the single shared
 * instance, emptied before and after each pass.
 */
package com.ralrizo.common

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.ralrizo.common.apiconfig.model.Language.Model

/**
 * One shared instance, created lazily on the first getInstance call; the private constructor
 * blocks other construction.
 */
class LangugageMangager private constructor() {
    companion object {
        private var sLangugageMangager: LangugageMangager? = null
        fun getInstance(): LangugageMangager {
            if (sLangugageMangager == null) {
                sLangugageMangager = LangugageMangager()
            }
            return sLangugageMangager as LangugageMangager
        }
    }

    /**
     * Accumulator written by getControlOfLayout; it is cleared at the start and end of
     * translateLanguage, so views from an earlier layout never carry into the next pass.
     */
    private var childViews = mutableListOf<View>()
    /**
     * Depth-first walk that adds only leaf views, recursing into nested groups that have children;
     * empty groups add nothing. Recursive calls append to the same list, so the return value is
     * that shared list.
     */
    private fun getControlOfLayout(layout: ViewGroup): List<View> {
        val childCount = layout.childCount
        for (i in 0 until childCount) {
            if (layout.getChildAt(i) !is ViewGroup) {
                childViews.add(layout.getChildAt(i))
            }
            if (layout.getChildAt(i) is ViewGroup) {
                val group = layout.getChildAt(i) as ViewGroup
                if (group.childCount > 0)
                    getControlOfLayout(group)
            }
        }

        return childViews
    }

    fun translateLanguage(layout: ViewGroup?, screenCode: String) {
        if (layout != null) {
            childViews.clear()
            val views = getControlOfLayout(layout)

            if (views != null) {
                // find the language of current screen
                val languageModels = findLanguageByScreenID(screenCode)
                if (languageModels.isNotEmpty()) {
                    for (view in views) {
                        if (view is TextView) {
                            // The text shown now is the lookup key, for example a TextView whose
                            // text equals an entry's textID gets that entry's translateText; null
                            // text becomes an empty string.
                            val textKey = view.text?.toString() ?: ""
                            val language = findLanguageByKey(textKey, languageModels)
                            if (language != null)
                                view.text = language.translateText
                        }

                        // EditText extends TextView, so its text was already handled above; this
                        // branch translates its hint as well.
                        if (view is EditText) {
                            val textKey = view.hint?.toString() ?: ""
                            val language = findLanguageByKey(textKey, languageModels)
                            if (language != null)
                                view.hint = language.translateText
                        }

                        // Button also extends TextView, so its text was replaced above and this
                        // lookup uses the already replaced text as its key.
                        if (view is Button) {
                            val textKey = view.text?.toString() ?: ""
                            val language = findLanguageByKey(textKey, languageModels)
                            if (language != null)
                                view.text = language.translateText
                        }
                    }
                }
            }
            childViews.clear()
        }
    }

    /**
     * Linear scan that returns the first entry whose textID equals the key exactly; a null list or
     * no match gives null.
     */
    private fun findLanguageByKey(key: String, listLanguageOfScreen: List<Model>?): Model? {
        if (listLanguageOfScreen != null) {
            for (language in listLanguageOfScreen) {
                if (language != null) {
                    if (language.textID == key) {
                        return language
                    }
                }
            }
        }
        return null
    }

    /**
     * Keeps the entries whose screenID and langCode both match, using the language currently held
     * on Common.instaces; if the entry list is null the result is empty.
     */
    private fun findLanguageByScreenID(screenID: String): List<Model> {
        val allLanguage = Common.instaces?.languageModelList
        val language = Common.instaces?.language
        val result = mutableListOf<Model>()
        if (allLanguage != null) {
            for (modelLanguage in allLanguage) {
                if (modelLanguage.screenID == screenID &&
                    modelLanguage.langCode == language
                ) {
                    result.add(modelLanguage)
                }
            }
        }
        return result
    }

    /**
     * Single-key lookup for one screen, returning null when nothing matches.
     */
    fun findLanguageKeyAndScreenID(screenID: String, key: String): Model? {
        val allLanguage = findLanguageByScreenID(screenID)
        return findLanguageByKey(key, allLanguage)
    }
}
