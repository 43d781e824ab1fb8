package com.bravevan.data.restructure.remote.response.stories

/** The older generation's name for the one embed provider enum. */
typealias EmbedType = com.bravevan.model.EmbedType
