package com.talbeto.detectivewho.model.droid;

/**
 * Names are part of the resource keys forzatura_profilo_assassino_<corporatura>_<statura>.
 */
public enum tipoCorporatura {
    normale, magra, robusta, grassa
}
