// Stands in for the app's server, which can't be had: REST under /api/v1 (JSON envelope
// {message, data}, errors {message: CODE}), images under /images, Socket.IO /chat and /video at
// the engine path /api/v1/sock. All data is in memory; seed.json gives a few accounts.
// No mail is sent: confirmation and password-reset links are written to the log.
// Start: node stubs/server/server.js [--port N]   (default 8085, listens on 127.0.0.1)
'use strict';
const http = require('http');
const path = require('path');
const fs = require('fs');
const {Store, ApiError, K, pick, newId, time} = require('./store');
const attachSockets = require('./sockets');

const store = new Store();
store.load(JSON.parse(fs.readFileSync(path.join(__dirname, 'seed.json'), 'utf8')));

const routes = [];
// auth: true = any account, 'client' / 'psych' = that role only, false = none needed
const route = (method, pattern, auth, handler) =>
  routes.push({method, re: new RegExp('^' + pattern.replace(/:(\w+)/g, '(?<$1>[^/]+)') + '$'), auth, handler});

const required = (body, ...keys) => {
  const missing = keys.filter(k => body[k] === undefined || body[k] === null || body[k] === '');
  if (missing.length) throw new ApiError(400, 'FIELDS_ARE_REQUIRED: ' + missing.join(', '));
};
const list = v => (v === undefined || v === null ? [] : Array.isArray(v) ? v : [v]);

// Sorts (sort=-field or field) and pages (1-based page, offset (page-1)*limit).
function paged(items, q) {
  const sort = q.sort || '-createdAt', field = sort.replace(/^-/, ''), dir = sort.startsWith('-') ? -1 : 1;
  items = [...items].sort((a, b) => (a[field] < b[field] ? -dir : a[field] > b[field] ? dir : 0));
  const page = Math.max(1, parseInt(q.page, 10) || 1), limit = Math.max(1, parseInt(q.limit, 10) || 10);
  return {total: items.length, docs: items.slice((page - 1) * limit, page * limit)};
}

function psychOf(id) {
  const p = store.accounts.get(id);
  if (!p || p.role !== 'psych') throw new ApiError(404, 'USER_NOT_FOUND');
  return p;
}

function mySession(me, id) {
  const s = store.sessions.get(id);
  if (!s || (s.client !== me._id && s.psych !== me._id)) throw new ApiError(404, 'SESSION_NOT_FOUND');
  return s;
}

function logLink(kind, email, req, urlPath) {
  console.log(`${kind} ${email} http://${req.headers.host}/api/v1${urlPath}`);
}

// ---------- auth ----------
route('POST', '/auth/signin', false, ({body}) => {
  const acc = store.byEmail(body.email);
  if (!acc || acc.password !== body.password) throw new ApiError(401, 'INCORRECT_EMAIL_OR_PASSWORD');
  if (!acc.verified) throw new ApiError(401, 'USER_IS_NOT_VERIFIED');
  return {token: store.issueToken(acc), user: pick(acc, K.person)};
});

function signUp(role, {body, req}) {
  required(body, 'email', 'password');
  if (store.byEmail(body.email)) throw new ApiError(409, 'EMAIL_EXISTS');
  if (body.phone && [...store.accounts.values()].some(a => a.phone === body.phone)) throw new ApiError(409, 'DUPLICATE_PHONE');
  if (role === 'psych') {
    if (body.itn && !/^(\d{10}|\d{12})$/.test(body.itn)) throw new ApiError(400, 'ITN_IS_NOT_VALID');
    if (body.bankCode && !/^\d{9}$/.test(body.bankCode)) throw new ApiError(400, 'Required valid BIK (bank code)');
    if (body.bankAccount && !/^\d{20}$/.test(body.bankAccount)) throw new ApiError(400, 'Required valid bank account');
  }
  const acc = store.createAccount(role, body);
  acc.confirmToken = newId();
  logLink('confirm-email', acc.email, req, `/auth/confirm-email/${acc.confirmToken}`);
  return 'CONFIRMATION_EMAIL_HAS_BEEN_SENT';
}
route('POST', '/auth/client/signup', false, ctx => signUp('client', ctx));
route('POST', '/auth/psych/signup', false, ctx => signUp('psych', ctx));

route('GET', '/auth/confirm-email/:token', false, ({params, res}) => {
  const acc = [...store.accounts.values()].find(a => a.confirmToken && a.confirmToken === params.token);
  if (!acc) throw new ApiError(400, 'Token is invalid or has expired');
  acc.verified = true;
  delete acc.confirmToken;
  res.writeHead(200, {'Content-Type': 'text/plain; charset=utf-8'}).end(`E-mail ${acc.email} подтверждён\n`);
});

route('GET', '/auth/resend-confirm-email/:email', false, ({params, req}) => {
  const acc = store.byEmail(decodeURIComponent(params.email));
  if (!acc) throw new ApiError(404, 'USER_NOT_FOUND');
  if (acc.verified) return;
  acc.confirmToken = newId();
  logLink('confirm-email', acc.email, req, `/auth/confirm-email/${acc.confirmToken}`);
});

function forgotPassword(email, req) {
  const acc = store.byEmail(email);
  if (!acc) throw new ApiError(404, 'USER_NOT_FOUND');
  acc.resetToken = newId();
  logLink('reset-password', acc.email, req, `/auth/reset-password/${acc.resetToken}`);
}
route('GET', '/auth/forgot-password/:email', false, ({params, req}) => forgotPassword(decodeURIComponent(params.email), req));
route('POST', '/auth/forgot-password', false, ({body, req}) => forgotPassword(body.email, req));

// The reset link: opened without ?password= it shows a form that sends one.
route('GET', '/auth/reset-password/:token', false, ({params, query, res}) => {
  const acc = [...store.accounts.values()].find(a => a.resetToken && a.resetToken === params.token);
  if (!acc) throw new ApiError(400, 'Token is invalid or has expired');
  let page = '<form>Новый пароль: <input name="password" type="password"><button>Сохранить</button></form>';
  if (query.password) {
    acc.password = query.password;
    delete acc.resetToken;
    page = 'Пароль изменён';
  }
  res.writeHead(200, {'Content-Type': 'text/html; charset=utf-8'}).end(page + '\n');
});

route('DELETE', '/auth', true, ({me}) => {
  store.deleteAccount(me);
  return 'USER_DELETED';
});

route('GET', '/auth/me', true, ({me}) => ({user: me.role === 'client' ? store.user(me, true) : store.doctorFull(me)}));

// ---------- profiles ----------
function update(me, body, keys) {
  const patch = pick(body, keys);
  if (patch.email !== undefined) {
    const other = store.byEmail(patch.email);
    if (other && other !== me) throw new ApiError(409, 'EMAIL_EXISTS');
    patch.email = String(patch.email).trim().toLowerCase();
  }
  if (patch.phone && [...store.accounts.values()].some(a => a !== me && a.phone === patch.phone)) throw new ApiError(409, 'DUPLICATE_PHONE');
  if (!patch.password) delete patch.password;
  Object.assign(me, patch);
}

route('PATCH', '/client', 'client', ({me, body}) => { update(me, body, K.clientInput); });

route('PATCH', '/psych', 'psych', ({me, body}) => {
  update(me, body, K.psychInput);
  me.tariffs = list(me.tariffs).map(t => ({...pick(t, K.doctorTariff), _id: t._id || newId()}));
  const booked = new Set([...store.sessions.values()].filter(s => s.psych === me._id).map(s => time(s.dateTime)));
  me.freeTime = list(me.freeTime).filter(t => !booked.has(time(t)));
  return {psych: store.doctor(me)};
});

route('GET', '/client/:id', true, ({me, params}) => {
  const acc = store.accounts.get(params.id);
  if (!acc || acc.role !== 'client') throw new ApiError(404, 'USER_NOT_FOUND');
  return {client: store.user(acc, acc === me)};
});

// ---------- psychs ----------
// Share of the client's wishes a psych meets, in percent.
function similarity(wish, p) {
  const troubles = list(wish.troubles);
  const groups = String(wish.sessionGroup || '').split(',').map(s => s.trim()).filter(Boolean);
  const pGroups = String(p.sessionGroup || '').split(',').map(s => s.trim());
  let score = troubles.length ? 50 * troubles.filter(t => list(p.troubles).includes(t)).length / troubles.length : 50;
  if (!wish.sessionType || wish.sessionType === p.sessionType) score += 10;
  if (!groups.length || groups.some(g => pGroups.includes(g))) score += 10;
  if (!wish.lgbtExperience || p.lgbtExperience) score += 10;
  if (!['w', 'm'].includes(wish.preferedPsychGender) || wish.preferedPsychGender === p.gender) score += 20;
  return Math.round(score);
}

const psychs = () => [...store.accounts.values()].filter(a => a.role === 'psych' && a.verified);

function selection(wish) {
  return {psyches: psychs().map(p => ({p, n: similarity(wish, p)})).sort((a, b) => b.n - a.n)
    .map(({p, n}) => store.doctor(p, n))};
}
route('GET', '/psych/similar', 'client', ({me}) => selection(me));
route('POST', '/psych/selection', true, ({body}) => selection(body));

route('GET', '/psych', true, ({query}) => {
  const text = String(query.text || '').trim().toLowerCase();
  const troubles = String(query.troubles || '').split(',').filter(Boolean);
  const day = (offset, h = 0) => { const d = new Date(); d.setDate(d.getDate() + offset); d.setHours(h, 0, 0, 0); return d.getTime(); };
  const now = Date.now();
  const window = {today: [now, day(1)], tomorrow: [day(1), day(2)], week: [now, now + 7 * 864e5]}[query.available];
  const found = psychs().filter(p =>
    (!text || [p.surname, p.name, p.patronymic].join(' ').toLowerCase().includes(text)) &&
    (!query.gender || p.gender === query.gender) &&
    (!troubles.length || troubles.some(t => list(p.troubles).includes(t))) &&
    (!window || p.freeTime.some(t => time(t) >= window[0] && time(t) < window[1])));
  return {psyches: {docs: paged(found, query).docs.map(p => store.doctor(p))}};
});

route('GET', '/psych/:id', true, ({params}) => ({psych: store.doctor(psychOf(params.id))}));

route('POST', '/psych/:id/reviews', 'client', ({me, params, body}) => {
  required(body, 'sessionId');
  const s = mySession(me, body.sessionId);
  if (s.psych !== psychOf(params.id)._id) throw new ApiError(404, 'SESSION_NOT_FOUND');
  store.reviews = store.reviews.filter(r => r.sessionId !== s._id);
  store.reviews.push({psych: s.psych, client: me._id, sessionId: s._id, createdAt: Date.now(),
    evaluation: list(body.evaluation).map(e => pick(e, K.review))});
});

route('GET', '/psych/:id/reviews', true, ({params, query}) => {
  const docs = paged(store.reviews.filter(r => r.psych === psychOf(params.id)._id), query).docs;
  return {sessionId: docs[0] ? docs[0].sessionId : '', evaluation: docs.flatMap(r => r.evaluation)};
});

// ---------- sessions ----------
route('POST', '/sessions', 'client', ({me, body}) => {
  if (body.currentSessionId) {
    const s = mySession(me, body.currentSessionId);
    if (!s.isPaid) {
      store.charge(me, psychOf(s.psych), s.sessionCost, body.paymentToken);
      s.isPaid = true;
    }
    return {confirmationUrl: null};
  }
  const psych = psychOf(body.psych);
  const times = store.checkTimes(me, psych, list(body.dateTimes ?? body.dateTime));
  const clientTariffId = body.clientTariff ?? body.clientTariffId;
  if (clientTariffId) {
    const ct = me.clientTariffs.find(t => t._id === clientTariffId && t.psych === psych._id && t.isPaid);
    if (!ct || ct.availableSessions < times.length) throw new ApiError(402, 'FAILED_TO_PAY');
    ct.availableSessions -= times.length;
    store.book(me, psych, times, {tariff: psych.tariffs.find(t => t._id === ct.tariff) || null, clientTariff: ct._id,
      sessionCost: ct.cost / ct.sessionsAmount});
  } else if (body.isDemo) {
    if (times.length > 1 || [...store.sessions.values()].some(s => s.isDemo && s.client === me._id && s.psych === psych._id)) {
      throw new ApiError(400, 'Demo session had already been taken');
    }
    const cost = psych.demoSessionCost ?? store.settings.demoSessionCost;
    store.charge(me, psych, cost, body.paymentToken);
    store.book(me, psych, times, {isDemo: true, sessionCost: cost, duration: store.settings.demoSessionDuration});
  } else {
    const cost = psych.sessionCost ?? store.settings.sessionCost;
    store.charge(me, psych, cost * times.length, body.paymentToken);
    store.book(me, psych, times, {sessionCost: cost});
  }
  return {confirmationUrl: null};
});

// Buys a packet tariff of a psych (or pays a client tariff not yet paid) and books its dates.
route('POST', '/sessions/tariff', 'client', ({me, body}) => {
  const ids = [body.tariffId, body.clientTariff].filter(Boolean);
  let ct = me.clientTariffs.find(t => ids.includes(t._id));
  const psych = psychOf(body.psychId || (ct && ct.psych));
  const dt = psych.tariffs.find(t => ids.includes(t._id) || (ct && t._id === ct.tariff));
  if (!ct && !dt) throw new ApiError(400, 'FIELDS_ARE_REQUIRED: tariffId');
  if (ct ? ct.isPaid : me.clientTariffs.some(t => t.tariff === dt._id && t.isPaid && t.availableSessions > 0)) {
    throw new ApiError(409, 'CLIENT_HAS_TARIFF');
  }
  const times = list(body.dateTimes).length ? store.checkTimes(me, psych, list(body.dateTimes)) : [];
  if (!ct) {
    ct = {_id: newId(), psych: psych._id, tariff: dt._id, isPaid: false, sessionsAmount: dt.sessionsAmount,
      cost: dt.cost, availableSessions: dt.sessionsAmount};
  }
  if (times.length > ct.availableSessions) throw new ApiError(402, 'FAILED_TO_PAY');
  store.charge(me, psych, ct.cost, body.paymentToken);
  ct.isPaid = true;
  if (!me.clientTariffs.includes(ct)) me.clientTariffs.push(ct);
  ct.availableSessions -= times.length;
  store.book(me, psych, times, {tariff: dt || null, clientTariff: ct._id, sessionCost: ct.cost / ct.sessionsAmount});
  return {confirmationUrl: null};
});

// The reminder flag {_id, notify}, kept per role.
route('PATCH', '/sessions', true, ({me, body}) => {
  required(body, '_id');
  const s = mySession(me, body._id);
  if (typeof body.notify === 'boolean') s[me.role === 'client' ? 'notifyClient' : 'notifyPsych'] = body.notify;
  return store.session(s);
});

const mine = me => [...store.sessions.values()].filter(s => s.client === me._id || s.psych === me._id);
route('GET', '/sessions', true, ({me, query}) => {
  const {total, docs} = paged(mine(me), query);
  return {sessions: {total, docs: docs.map(s => store.session(s))}};
});
route('GET', '/sessions/:id', true, ({me, params}) => store.session(mySession(me, params.id)));
route('DELETE', '/sessions/:id', true, ({me, params}) => {
  const s = mySession(me, params.id);
  store.deleteSession(s);
  return store.session(s);
});
route('GET', '/sessions/:id/dialogs', true, ({me, params}) => ({messages: mySession(me, params.id).messages.map(m => store.message(m))}));

// ---------- cards and payments ----------
route('POST', '/client/save-credit-cards', 'client', ({me, body}) => {
  required(body, 'paymentToken');
  if (store.usedPaymentTokens.has(body.paymentToken)) throw new ApiError(402, 'FAILED_TO_PAY');
  store.usedPaymentTokens.add(body.paymentToken);
  // The card's digits are derived from the token (the tokenising side keeps the real ones).
  const digits = BigInt('0x' + require('crypto').createHash('sha256').update(body.paymentToken).digest('hex')).toString().slice(0, 12);
  const firstSix = '4' + digits.slice(0, 5), lastFour = digits.slice(5, 9);
  me.creditCards.push({title: `${firstSix.slice(0, 4)} ${firstSix.slice(4)}** **** ${lastFour}`, firstSix, lastFour,
    expiration: `${String(1 + (+digits.slice(9, 11) % 12)).padStart(2, '0')}/${new Date().getFullYear() + 3}`,
    primary: !me.creditCards.some(c => c.primary), paymentMethodId: newId()});
  return {confirmationUrl: null};
});

function card(me, body) {
  required(body, 'paymentMethodId');
  const c = me.creditCards.find(x => x.paymentMethodId === body.paymentMethodId);
  if (!c) throw new ApiError(404, 'CARD_NOT_FOUND');
  return c;
}
route('POST', '/client/delete-credit-cards', 'client', ({me, body}) => {
  const c = card(me, body);
  me.creditCards = me.creditCards.filter(x => x !== c);
  if (c.primary && me.creditCards.length) me.creditCards[0].primary = true;
});
route('POST', '/client/primary-credit-cards', 'client', ({me, body}) => {
  const c = card(me, body);
  me.creditCards.forEach(x => { x.primary = x === c; });
  return c.paymentMethodId;
});

route('GET', '/payments', true, ({me, query}) => {
  const found = store.payments.filter(p => p[me.role] === me._id);
  return {payments: {docs: paged(found, query).docs.map(p => store.payment(p))}};
});

// ---------- common ----------
route('GET', '/common/settings', false, () => ({settings: store.settings}));

// Multipart parts: {name, file, type, data}.
function multipart(req, buf) {
  const m = /boundary=(?:"([^"]+)"|([^;\s]+))/i.exec(req.headers['content-type'] || '');
  if (!m) return [];
  const delim = Buffer.from('--' + (m[1] || m[2])), parts = [];
  for (let pos = buf.indexOf(delim); pos >= 0;) {
    const start = pos + delim.length + 2, next = buf.indexOf(delim, start);
    if (next < 0) break;
    const part = buf.subarray(start, next - 2), headEnd = part.indexOf('\r\n\r\n');
    const head = part.subarray(0, headEnd).toString();
    const disp = head.split('\r\n').filter(l => /^content-disposition:/i.test(l)).join('; ');
    parts.push({name: /\bname="?([^";]+)"?/i.exec(disp)?.[1], file: /\bfilename="([^"]*)"/i.exec(disp)?.[1],
      type: /^content-type:\s*(.+)$/im.exec(head)?.[1].trim(), data: part.subarray(headEnd + 4)});
    pos = next;
  }
  return parts;
}

function saveImages(parts) {
  return parts.map(p => {
    const name = `${Date.now()}-${store.images.size + 1}-${path.basename(p.file || newId()).replace(/[^\w.-]/g, '_')}`;
    store.images.set(name, {type: p.type || 'application/octet-stream', data: p.data});
    return name;
  });
}
route('POST', '/common/upload-images', true, ({req, raw}) => {
  const parts = multipart(req, raw).filter(p => p.name === 'files');
  if (!parts.length) throw new ApiError(400, 'FIELDS_ARE_REQUIRED: files');
  return saveImages(parts);
});
route('POST', '/common/upload-avatar', false, ({req, raw}) => {
  const part = multipart(req, raw).find(p => p.name === 'avatar');
  if (!part) throw new ApiError(400, 'FIELDS_ARE_REQUIRED: avatar');
  return saveImages([part])[0];
});

// ---------- http ----------
function send(res, status, obj) {
  if (!res.headersSent) res.writeHead(status, {'Content-Type': 'application/json; charset=utf-8'}).end(JSON.stringify(obj));
}

async function handle(req, res) {
  const url = new URL(req.url, 'http://localhost');
  const chunks = [];
  for await (const c of req) chunks.push(c);
  const raw = Buffer.concat(chunks);
  let status = 200;
  try {
    const img = /^\/images\/([^/]+)$/.exec(url.pathname);
    if (img && req.method === 'GET') {
      const f = store.images.get(decodeURIComponent(img[1]));
      if (!f) throw new ApiError(404, 'NOT_FOUND');
      return res.writeHead(200, {'Content-Type': f.type}).end(f.data);
    }
    const p = url.pathname.startsWith('/api/v1/') ? url.pathname.slice(7).replace(/\/$/, '') : null;
    let params = null;
    const r = p && routes.find(x => x.method === req.method && (params = x.re.exec(p)));
    if (!r) throw new ApiError(404, 'NOT_FOUND');
    let me = null;
    if (r.auth) {
      me = store.byToken(/^Bearer (.+)$/.exec(req.headers.authorization || '')?.[1]);
      if (!me || (r.auth !== true && me.role !== r.auth)) throw new ApiError(401, 'UNAUTHORIZED');
    }
    let body = {};
    if (raw.length && /json/i.test(req.headers['content-type'] || '')) {
      try { body = JSON.parse(raw.toString('utf8')) || {}; } catch (e) { throw new ApiError(400, 'FIELDS_ARE_REQUIRED: body'); }
    }
    const data = await r.handler({req, res, me, body, raw, query: Object.fromEntries(url.searchParams), params: params.groups || {}});
    send(res, 200, {message: 'OK', data});
  } catch (e) {
    status = e instanceof ApiError ? e.status : 500;
    if (!(e instanceof ApiError)) console.error(e);
    send(res, status, {message: e instanceof ApiError ? e.message : 'INTERNAL_SERVER_ERROR'});
  } finally {
    console.log(`${req.method} ${url.pathname} ${res.statusCode || status}`);
  }
}

const argPort = process.argv.indexOf('--port');
const port = argPort > 0 ? parseInt(process.argv[argPort + 1], 10) : 8085;
const server = http.createServer((req, res) => { handle(req, res); });
attachSockets(server, store);
server.listen(port, '127.0.0.1', () => console.log(`listening on ${server.address().port}`));
