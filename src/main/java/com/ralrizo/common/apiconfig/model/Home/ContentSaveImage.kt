package com.ralrizo.common.apiconfig.model.Home

/**
 * The content of the answer to a saved bill photo; the screen shows only the answer's message.
 */
class ContentSaveImage
