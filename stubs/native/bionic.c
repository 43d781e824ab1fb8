/* Stands in for Android's system libraries (bionic libc, libm, libdl, liblog, libandroid) so that Yoga's
 * Android build (libyoga.so of com.facebook.yoga:yoga 1.19.0) loads on Linux/glibc. libyoga.so asks for its
 * libc calls as `name@LIBC`; each is defined here under that version and handed to glibc. tools/yoga-native.sh
 * builds it with gcc and links libc.so, libm.so, libdl.so, liblog.so and libandroid.so to it. */
#define _GNU_SOURCE
#include <dlfcn.h>
#include <link.h>
#include <math.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <syslog.h>
#include <unistd.h>
#include <ctype.h>

#define V(name) __asm__(".symver bionic_" #name ", " #name "@LIBC");
#define F(ret, name, params, args) ret bionic_##name params { return name args; } V(name)

/* bionic's stdin, stdout, stderr: FILE __sF[3], 152 bytes a FILE on 64-bit, 84 on 32-bit */
char bionic___sF[3 * 152];
V(__sF)
static FILE *file(void *f) {
    long i = ((char *) f - bionic___sF) / (sizeof(void *) == 8 ? 152 : 84);
    return f >= (void *) bionic___sF && i < 3 ? (i == 0 ? stdin : i == 1 ? stdout : stderr) : (FILE *) f;
}

int bionic_fputc(int c, void *f) { return fputc(c, file(f)); } V(fputc)
int bionic_vfprintf(void *f, const char *fmt, va_list ap) { return vfprintf(file(f), fmt, ap); } V(vfprintf)
extern int __cxa_atexit(void (*f)(void *), void *arg, void *dso);
extern void __cxa_finalize(void *dso);
F(int, __cxa_atexit, (void (*f)(void *), void *arg, void *dso), (f, arg, dso))
void bionic___cxa_finalize(void *dso) { __cxa_finalize(dso); } V(__cxa_finalize)
void *bionic___memmove_chk(void *d, const void *s, size_t n, size_t dn) { if (n > dn) abort(); return memmove(d, s, n); } V(__memmove_chk)
void bionic___stack_chk_fail(void) { fputs("stack corruption detected\n", stderr); abort(); } V(__stack_chk_fail)
size_t bionic___strlen_chk(const char *s, size_t sn) { return strlen(s); } V(__strlen_chk)
int bionic___vsnprintf_chk(char *b, size_t n, int flags, size_t bn, const char *fmt, va_list ap) { return vsnprintf(b, n, fmt, ap); } V(__vsnprintf_chk)
void bionic_abort(void) { abort(); } V(abort)
void bionic_android_set_abort_message(const char *m) { fprintf(stderr, "%s\n", m); } V(android_set_abort_message)
F(void *, calloc, (size_t n, size_t s), (n, s))
void bionic_closelog(void) { closelog(); } V(closelog)
F(int, dl_iterate_phdr, (int (*cb)(struct dl_phdr_info *, size_t, void *), void *d), (cb, d))
F(double, fmod, (double x, double y), (x, y))
void bionic_free(void *p) { free(p); } V(free)
F(int, islower, (int c), (c))
F(int, isxdigit, (int c), (c))
F(void *, malloc, (size_t n), (n))
F(void *, memcpy, (void *d, const void *s, size_t n), (d, s, n))
F(void *, memmove, (void *d, const void *s, size_t n), (d, s, n))
F(void *, memset, (void *d, int c, size_t n), (d, c, n))
void bionic_openlog(const char *id, int o, int f) { openlog(id, o, f); } V(openlog)
F(int, posix_memalign, (void **p, size_t a, size_t n), (p, a, n))
F(int, pthread_cond_broadcast, (pthread_cond_t *c), (c))
F(int, pthread_cond_wait, (pthread_cond_t *c, pthread_mutex_t *m), (c, m))
F(int, pthread_create, (pthread_t *t, const pthread_attr_t *a, void *(*f)(void *), void *arg), (t, a, f, arg))
F(void *, pthread_getspecific, (pthread_key_t k), (k))
F(int, pthread_key_create, (pthread_key_t *k, void (*d)(void *)), (k, d))
F(int, pthread_mutex_lock, (pthread_mutex_t *m), (m))
F(int, pthread_mutex_unlock, (pthread_mutex_t *m), (m))
F(int, pthread_once, (pthread_once_t *o, void (*f)(void)), (o, f))
F(int, pthread_setspecific, (pthread_key_t k, const void *v), (k, v))
F(void *, realloc, (void *p, size_t n), (p, n))
F(int, strcmp, (const char *a, const char *b), (a, b))
F(size_t, strlen, (const char *s), (s))
long bionic_syscall(long n, ...) {
    va_list ap; long a[6]; va_start(ap, n);
    for (int i = 0; i < 6; i++) a[i] = va_arg(ap, long);
    va_end(ap); return syscall(n, a[0], a[1], a[2], a[3], a[4], a[5]);
} V(syscall)
void bionic_syslog(int p, const char *fmt, ...) { va_list ap; va_start(ap, fmt); vsyslog(p, fmt, ap); va_end(ap); } V(syslog)
F(int, vasprintf, (char **s, const char *fmt, va_list ap), (s, fmt, ap))
F(int, vsnprintf, (char *b, size_t n, const char *fmt, va_list ap), (b, n, fmt, ap))

/* liblog */
int __android_log_vprint(int prio, const char *tag, const char *fmt, va_list ap) {
    fprintf(stderr, "%s: ", tag); int n = vfprintf(stderr, fmt, ap); fputc('\n', stderr); return n;
}
int __android_log_print(int prio, const char *tag, const char *fmt, ...) {
    va_list ap; va_start(ap, fmt); int n = __android_log_vprint(prio, tag, fmt, ap); va_end(ap); return n;
}
