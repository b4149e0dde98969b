package com.ralrizo.common.apiconfig.model.Game

/**
 * The content of the answer to a played turn; callers read only the envelope's flag and message.
 */
class ResultUpdateLotteryCode
