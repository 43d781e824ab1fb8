// Stand-in for Firebase In-App Messaging's message model (com.google.firebase:firebase-inappmessaging, served by
// no registry reached here): the action, button and text values a message screen reports with messageClicked.
// They only hold what they are built with.
package com.google.firebase.inappmessaging.model

class Action private constructor(val actionUrl: String?, val button: Button?) {
    class Builder {
        private var actionUrl: String? = null
        private var button: Button? = null
        fun setActionUrl(actionUrl: String?) = apply { this.actionUrl = actionUrl }
        fun setButton(button: Button?) = apply { this.button = button }
        fun build() = Action(actionUrl, button)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class Button private constructor(val text: Text?, val buttonHexColor: String?) {
    class Builder {
        private var text: Text? = null
        private var buttonHexColor: String? = null
        fun setText(text: Text?) = apply { this.text = text }
        fun setButtonHexColor(buttonHexColor: String?) = apply { this.buttonHexColor = buttonHexColor }
        fun build() = Button(text, buttonHexColor)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class Text private constructor(val text: String?, val hexColor: String?) {
    class Builder {
        private var text: String? = null
        private var hexColor: String? = null
        fun setText(text: String?) = apply { this.text = text }
        fun setHexColor(hexColor: String?) = apply { this.hexColor = hexColor }
        fun build() = Text(text, hexColor)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
