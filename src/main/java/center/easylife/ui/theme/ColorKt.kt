/*
 * Adds theme-aware colors as extension properties on Material Colors. Each getter picks its light
 * or dark value from the isLight flag of the Colors instance it is called on. Callers reach them
 * through, for example, AppTheme.colors.paid, so after a theme switch the next composition gets
 * the other value. Several properties return the same color in both branches and so stay fixed
 * across themes.
 */
@file:JvmName("ColorKt")

package center.easylife.ui.theme

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Private, so only roundImageBorder in this file uses it.
 */
private val Purple900 = Color(0xFF4A148C)

// Цвета, зависящие от темы
val Colors.bgOverlay: Color @Composable get() = if (isLight) Color.Transparent else Color(0x80646A7B)
val Colors.controlPanelBg: Color @Composable get() = if (isLight) Color(0xFF646A7B) else Color(0xFF646A7B) // Цвет фона панели управления
val Colors.notActive: Color @Composable get() = if (isLight) Color.Gray else Color.Gray // Неактивные элементы
val Colors.close: Color @Composable get() = if (isLight) Color.Red else Color(0xFFCC0000) // Кнопка закрытия
val Colors.divider: Color @Composable get() = if (isLight) Color.LightGray else Color.DarkGray
val Colors.paid: Color @Composable get() = if (isLight) Color.Green else Color(0xFF669900)
val Colors.notPaid: Color @Composable get() = if (isLight) Color.Red else Color(0xFFCC0000)
val Colors.textPrimary: Color @Composable get() = if (isLight) Color.Black else Color.Black // Текст на светлых ячейках таблиц
val Colors.textSecondary: Color @Composable get() = if (isLight) Color.DarkGray else Color.LightGray
val Colors.textButtonTiny: Color @Composable get() = if (isLight) Color.DarkGray else Color.LightGray
val Colors.textHint: Color @Composable get() = if (isLight) Color.LightGray else Color.Gray
val Colors.ratingStar: Color @Composable get() = if (isLight) Color(0xFFCBD6DB) else Color(0xFFCBD6DB)
val Colors.videoBg: Color @Composable get() = if (isLight) Color.Black else Color.Black // Фон видео плеера
/**
 * Alpha 0xBF (191 of 255) is about 75% opacity.
 */
val Colors.videoCtrlBg: Color @Composable get() = if (isLight) Color(0xBF071730) else Color(0xBF071730)
/**
 * Alpha 0x1A (26 of 255) is about 10%, a faint tint.
 */
val Colors.lightTintBlue: Color @Composable get() = if (isLight) Color(0x1A25ABE3) else Color(0x1A25ABE3)
val Colors.chipBg: Color @Composable get() = if (isLight) Color(0xFFEBF6FC) else Color(0xFF25ABE3)
val Colors.bigLogo: Color @Composable get() = if (isLight) Color(0xFFEBF6FC) else Color(0xFFEBF6FC)
val Colors.roundImageBorder: Color @Composable get() = if (isLight) Purple900 else Purple900
val Colors.backgroundBubble: Color @Composable get() = if (isLight) Color(0xFFF5F5F5) else Color(0xFF646A7B)
val Colors.tariffItem: Color @Composable get() = if (isLight) Color(0xFFFAFAFA) else Color(0xFF646A7B)
